/*
 * Holds integer identifiers for colors, a drawable, strings and styles. Each kind sits in its own
 * nested holder with a private constructor, so nothing is instantiated and callers read values
 * statically, such as SbpResources.string.title.
 */
package org.brirodor.finesNotCommercial.sbp;

public final class SbpResources {
    private SbpResources() {
    }

    /**
     * Color identifiers; like every field here they are non-final, so they cannot serve as switch
     * case labels.
     */
    public static final class color {
        public static int arrow_gray = 2131099689;
        public static int background = 2131099690;
        public static int text_black = 2131100794;
        public static int text_green = 2131100797;
        public static int text_light = 2131100800;
        private color() {
        }
    }

    public static final class drawable {
        public static int ic_right = 2131231408;
        private drawable() {
        }
    }

    public static final class string {
        public static int cancel = 2131951989;
        public static int hint = 2131952577;
        public static int message_no_app_bank = 2131952786;
        public static int message_no_banks = 2131952787;
        public static int title = 2131953812;
        private string() {
        }
    }

    public static final class style {
        public static int AppModalStyle = 2132017164;
        public static int TransparentBottomSheetStyle = 2132017965;
        private style() {
        }
    }

}
