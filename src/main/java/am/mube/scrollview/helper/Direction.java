package am.mube.scrollview.helper;

/**
 * START is toward lower positions (negative deltas), END toward higher ones.
 */
public enum Direction {
    START {
        @Override
        public int applyTo(int value) {
            return -value;
        }

        @Override
        public boolean sameSign(int value) {
            return value < 0;
        }
    },
    END {
        @Override
        public int applyTo(int value) {
            return value;
        }

        @Override
        public boolean sameSign(int value) {
            return value > 0;
        }
    };

    public static final Direction.Companion Companion = new Direction.Companion();

    /**
     * Gives value the sign of this direction: START.applyTo(1) is -1.
     */
    public abstract int applyTo(int value);

    public abstract boolean sameSign(int value);

    public final boolean isStart() {
        return this == START;
    }

    public final boolean isEnd() {
        return this == END;
    }

    public static final class Companion {
        private Companion() {
        }

        /**
         * Positive deltas go END; zero and negative ones go START.
         */
        public final Direction fromDelta(int delta) {
            return delta > 0 ? END : START;
        }
    }
}
