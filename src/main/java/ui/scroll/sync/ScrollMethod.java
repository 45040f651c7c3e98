/*
 * A closed set of ways to scroll the list when a tab is picked. The private constructor lets only
 * the nested classes extend it, and the tab listener chooses its behaviour by instanceof checks on
 * them.
 */
package ui.scroll.sync;

public abstract class ScrollMethod {

    private ScrollMethod() { }

    public static final class InstantScroll extends ScrollMethod {

        public static final InstantScroll INSTANCE = new InstantScroll();

        public InstantScroll() {
            super();
        }
    }

    public static final class SmoothScroll extends ScrollMethod {

        public static final SmoothScroll instance = new SmoothScroll();

        public SmoothScroll() {
            super();
        }
    }

    /**
     * Jumps close to the target first and then smooth scrolls. step is the most items the final
     * smooth scroll has to cover.
     */
    public static final class ScrollByStep extends ScrollMethod {

        public final int step;

        public ScrollByStep(int step) {
            super();
            this.step = step;
        }
    }
}
