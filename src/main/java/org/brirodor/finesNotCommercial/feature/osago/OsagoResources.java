/*
 * Groups integer resource identifiers into nested holders by kind (color, drawable, mipmap,
 * string, style), laid out like an Android R class. Each holder has a private constructor and is
 * read statically, as in OsagoResources.string.app_name. The fields are non-final, so they are not
 * compile-time constants.
 */
package org.brirodor.finesNotCommercial.feature.osago;

public final class OsagoResources {
    private OsagoResources() {
    }

    public static final class color {
        /**
         * black and white equal UiCoreResources.color.black and UiCoreResources.color.white, so
         * both holders name the same two identifiers.
         */
        public static int black = 2131099720;
        public static int purple_200 = 2131100746;
        public static int purple_500 = 2131100747;
        public static int purple_700 = 2131100748;
        public static int teal_200 = 2131100791;
        public static int teal_700 = 2131100792;
        public static int white = 2131100825;
        private color() {
        }
    }

    public static final class drawable {
        public static int ic_launcher_background = 2131231293;
        public static int ic_launcher_foreground = 2131231294;
        public static int ic_sbp_small = 2131231412;
        private drawable() {
        }
    }

    public static final class mipmap {
        public static int ic_launcher = 2131755032;
        public static int ic_launcher_round = 2131755034;
        private mipmap() {
        }
    }

    public static final class string {
        public static int app_name = 2131951735;
        private string() {
        }
    }

    public static final class style {
        public static int Theme_Shtrafy = 2132017846;
        private style() {
        }
    }

}
