// Stand-in for a reactive library's subscriber: receives each delivered value in b(T).
package e.i;

public abstract class b_2<T> {
	public abstract void b(T t);
}
