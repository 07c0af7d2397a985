/*
 * Collects the layout view ids into one nested table of int constants, so code can refer to
 * Res.Ids.<name> instead of R.id. Neither class has state or behaviour; they only hold constants.
 */
package am.mube;

// View ids under the short names the screens and list rows look them up by; each is the R.id of the same name.
public final class Res {
    /**
     * The constructor is private so Res is never instantiated; Ids has a private constructor for
     * the same reason.
     */
    private Res() {
    }

    /**
     * Ids holds all 45 view ids, one constant per id.
     */
    public static final class Ids {
        private Ids() {
        }

        /**
         * The constants are sorted by name in character order and grouped by the prefix before the
         * first underscore, such as item_, main_ and player_. Keeping a new id in its sorted place
         * makes a missing or doubled name easy to spot.
         */
        public static final int item_btn_download = R.id.item_btn_download;
        public static final int item_btn_download_all = R.id.item_btn_download_all;
        public static final int item_btn_favorite = R.id.item_btn_favorite;
        public static final int item_btn_play_all = R.id.item_btn_play_all;
        public static final int item_img_thumb = R.id.item_img_thumb;
        public static final int item_lay_root = R.id.item_lay_root;
        public static final int item_txt_artist = R.id.item_txt_artist;
        public static final int item_txt_time = R.id.item_txt_time;
        public static final int item_txt_title = R.id.item_txt_title;
        public static final int item_txt_viewer = R.id.item_txt_viewer;
        /**
         * The eight main_ ids follow the ten item_ ids. main_viewPager sorts before main_view_nav
         * because 'P' comes before '_'.
         */
        public static final int main_lay_drawer = R.id.main_lay_drawer;
        public static final int main_lay_slider = R.id.main_lay_slider;
        public static final int main_playlist = R.id.main_playlist;
        public static final int main_policy = R.id.main_policy;
        public static final int main_policy_content = R.id.main_policy_content;
        public static final int main_toolbar = R.id.main_toolbar;
        public static final int main_viewPager = R.id.main_viewPager;
        public static final int main_view_nav = R.id.main_view_nav;
        /**
         * The two play_ ids sort before the eight player_ ids, since '_' comes before 'e'.
         */
        public static final int play_lay_playing = R.id.play_lay_playing;
        public static final int play_lay_playlist = R.id.play_lay_playlist;
        public static final int player_play = R.id.player_play;
        public static final int player_repeat = R.id.player_repeat;
        public static final int player_seek = R.id.player_seek;
        public static final int player_shuffle = R.id.player_shuffle;
        public static final int player_subtitle = R.id.player_subtitle;
        public static final int player_time_curr = R.id.player_time_curr;
        public static final int player_time_max = R.id.player_time_max;
        public static final int player_title = R.id.player_title;
        /**
         * The playlist_ ids sort after player_ because 'l' follows 'e'.
         */
        public static final int playlist_play = R.id.playlist_play;
        public static final int playlist_subtitle = R.id.playlist_subtitle;
        public static final int playlist_title = R.id.playlist_title;
        public static final int search_button = R.id.search_button;
        /**
         * The five share_ ids follow the single search_ id.
         */
        public static final int share_cancel = R.id.share_cancel;
        public static final int share_confirm = R.id.share_confirm;
        public static final int share_image_thumb = R.id.share_image_thumb;
        public static final int share_subtitle = R.id.share_subtitle;
        public static final int share_title = R.id.share_title;
        /**
         * The six slider_ ids come before the two toolbar_ ids, which end the table.
         */
        public static final int slider_menu = R.id.slider_menu;
        public static final int slider_play = R.id.slider_play;
        public static final int slider_root = R.id.slider_root;
        public static final int slider_subtitle = R.id.slider_subtitle;
        public static final int slider_thumb = R.id.slider_thumb;
        public static final int slider_title = R.id.slider_title;
        public static final int toolbar_home = R.id.toolbar_home;
        public static final int toolbar_search = R.id.toolbar_search;
    }
}
