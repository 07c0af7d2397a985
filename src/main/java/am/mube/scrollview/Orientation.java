package am.mube.scrollview;

import am.mube.scrollview.helper.Helper;
import am.mube.scrollview.helper.HorizontalHelper;
import am.mube.scrollview.helper.VerticalHelper;

/**
 * The scroll axis of a ScrollLayoutManager; each manager gets its own Helper from it.
 */
public enum Orientation {
    HORIZONTAL {
        @Override
        public Helper createHelper() {
            return new HorizontalHelper();
        }
    },
    VERTICAL {
        @Override
        public Helper createHelper() {
            return new VerticalHelper();
        }
    };

    public abstract Helper createHelper();
}
