package app.listeners;

/**
 * Ignores every int it receives; use the shared instance.
 */
public final class NoOpIntListener2 implements a.e.a.e_2 {
    
    public static final NoOpIntListener2 instance = new NoOpIntListener2();
    
    @Override
    public final void a(int value) {}
}
