/*
 * Writes the current local time into four TextViews: the hour on a 12-hour clock with no leading
 * zero, two-digit minutes, the two-digit day of the month and the short weekday name. The views
 * are fixed by the constructor, and each updateTime() call refreshes all four or, if any view is
 * null, none of them.
 */
package zenrono.knock.lock.service;

import android.annotation.SuppressLint;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.Calendar;

public class ClockTextUpdater {

	private TextView hourView;
	private TextView minuteView;
	private TextView dateView;
	private TextView dayView;
	

	public ClockTextUpdater(TextView hourView, TextView minuteView,TextView dateView,TextView dayView)	
	{
		this.hourView = hourView;
		this.minuteView = minuteView;
		this.dateView=dateView;
		this.dayView=dayView;
	}

	@SuppressLint("SimpleDateFormat") 
	public void updateTime() 
	{
		if(this.hourView != null && this.minuteView != null && this.dateView!= null && this.dayView!= null)
		{
			// One Calendar snapshot feeds every format, so the four fields agree; for example
			// 14:05 on the 7th gives "2", "05" and "07".
			Calendar currentTime = Calendar.getInstance();
			SimpleDateFormat simpleDateformatforDATE=new SimpleDateFormat("dd");
			String date=simpleDateformatforDATE.format(currentTime.getTime());
			SimpleDateFormat simpleDateformatforHOUR=new SimpleDateFormat("h");
			String hour=simpleDateformatforHOUR.format(currentTime.getTime());
			SimpleDateFormat simpleDateformatforMIN=new SimpleDateFormat("mm");
			String min=simpleDateformatforMIN.format(currentTime.getTime());
			SimpleDateFormat simpleDateformatforDAY=new SimpleDateFormat("EE");
			String day=simpleDateformatforDAY.format(currentTime.getTime());
			hourView.setText(hour);
			minuteView.setText(min);
			dateView.setText(date);
			dayView.setText(day);
			
		}
	}
}
