/*
 * An endless 1.5 second animator moves a progress value from 0 to 1 and invalidates the view on
 * each step. Each draw paints the children first and then a gradient rectangle whose bright centre
 * sits at a point set by that progress. Nothing is drawn over the children until
 * startShimmerAnimation runs, and detaching from the window stops and drops the animator.
 */
package zenrono.knock.lock.utils;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * A frame whose children are swept by a moving band of light. The angle gives the direction the
 * band travels, the mask shape its form; startShimmerAnimation() starts the sweep.
 */
public class ShimmerFrameLayout extends FrameLayout {

    /** Direction of travel: CW_270 sweeps from the bottom up. */
    public enum MaskAngle {
        CW_270(0f, -1f);

        /**
         * Unit direction of travel; a zero component keeps the band centred along that axis.
         */
        final float dx, dy;

        MaskAngle(float dx, float dy) {
            this.dx = dx;
            this.dy = dy;
        }
    }

    /** Form of the band: LINEAR is a straight band fading out on both sides. */
    public enum MaskShape {
        LINEAR
    }

    private final Paint maskPaint = new Paint();
    private MaskAngle angle = MaskAngle.CW_270;
    private MaskShape maskShape = MaskShape.LINEAR;
    private ValueAnimator animator;
    private float progress;

    public ShimmerFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
    }

    public void setAngle(MaskAngle angle) {
        this.angle = angle;
        invalidate();
    }

    public void setMaskShape(MaskShape maskShape) {
        this.maskShape = maskShape;
        invalidate();
    }

    public void startShimmerAnimation() {
        // An existing animator is kept, so repeated calls do not stack animations.
        if (animator != null) {
            return;
        }
        animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(1500);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                progress = (Float) animation.getAnimatedValue();
                invalidate();
            }
        });
        animator.start();
    }

    @Override
    protected void onDetachedFromWindow() {
        if (animator != null) {
            animator.cancel();
            // Clearing the field lets a later startShimmerAnimation build a fresh animator after
            // the view is attached again.
            animator = null;
        }
        super.onDetachedFromWindow();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // The children are drawn first, so the band lies over them.
        super.dispatchDraw(canvas);
        if (animator == null || maskShape != MaskShape.LINEAR) {
            return;
        }
        float w = getWidth(), h = getHeight();
        // The distance along the direction of travel; for CW_270 it is the view's height.
        float length = Math.abs(angle.dx) * w + Math.abs(angle.dy) * h;
        float band = length / 4f;
        // The band's centre runs from before the start edge to past the end edge.
        float travelled = -band + progress * (length + 2 * band);
        float cx = angle.dx < 0 ? w - travelled : angle.dx > 0 ? travelled : w / 2f;
        // Example for CW_270 on a view 800 pixels tall: band = 200 and travelled runs from -200 to
        // 1000. So cy goes from 1000, below the bottom, through 400 at progress 0.5, to -200,
        // above the top, while cx stays at the middle.
        float cy = angle.dy < 0 ? h - travelled : angle.dy > 0 ? travelled : h / 2f;
        // The gradient spans one band length on each side of the centre, transparent at both ends
        // and half-transparent white in the middle; CLAMP keeps the rest of the rectangle
        // transparent.
        maskPaint.setShader(new LinearGradient(cx - angle.dx * band, cy - angle.dy * band,
                cx + angle.dx * band, cy + angle.dy * band,
                new int[]{Color.TRANSPARENT, 0x80FFFFFF, Color.TRANSPARENT}, null,
                Shader.TileMode.CLAMP));
        canvas.drawRect(0, 0, w, h, maskPaint);
    }
}
