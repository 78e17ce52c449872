package sbp.payments.sdk;

public final class R {
    private R() {
    }

    public static final class color {
        private color() {
        }

        public static int sbp_background = 2131100769;
        public static int sbp_black = 2131100770;
        public static int sbp_dialog_background = 2131100771;
        public static int sbp_frame = 2131100772;
        public static int sbp_hint = 2131100773;
    }

    public static final class dimen {
        private dimen() {
        }

        public static int sbp_corner_radius = 2131166105;
        public static int sbp_dialog_corner_radius = 2131166106;
        public static int sbp_logo_radius = 2131166107;
        public static int sbp_logo_size = 2131166108;
    }

    public static final class drawable {
        private drawable() {
        }

        public static int ic_sbp_arrow_down = 2131231411;
        public static int img_sbp_logo = 2131231488;
        public static int sbp_dialog_background = 2131231630;
        public static int sbp_item_background = 2131231631;
        public static int sbp_search_background = 2131231632;
    }

    public static final class font {
        private font() {
        }

        public static int roboto_regular = 2131296262;
    }

    public static final class id {
        private id() {
        }

        public static int bankName = 2131361942;
        public static int banks = 2131361943;
        public static int buttonClose = 2131362145;
        public static int fragment = 2131362496;
        public static int logo = 2131362794;
        public static int no_banks = 2131362906;
        public static int progressBar = 2131363045;
        public static int search = 2131363133;
        public static int title = 2131363300;
    }

    public static final class layout {
        private layout() {
        }

        public static int dialog_bank_list = 2131558486;
        public static int fragment_bank_list = 2131558560;
        public static int item_bank = 2131558663;
    }

    public static final class string {
        private string() {
        }

        public static int sbp_cb_button_down = 2131953493;
        public static int sbp_cd_logo = 2131953494;
        public static int sbp_dialog_title = 2131953495;
        public static int sbp_error_title = 2131953496;
        public static int sbp_no_banks = 2131953497;
        public static int sbp_not_resolved = 2131953498;
        public static int sbp_qr_dialog_title = 2131953500;
        public static int sbp_search_hint = 2131953501;
        public static int sbp_sub_dialog_title = 2131953502;
    }

    public static final class style {
        private style() {
        }

        public static int Sbp_BottomSheet = 2132017540;
        public static int Sbp_TextAppearance_Bank = 2132017541;
        public static int Sbp_TextAppearance_NoBanks = 2132017542;
        public static int Sbp_TextAppearance_Search = 2132017543;
        public static int Sbp_TextAppearance_Title = 2132017544;
        public static int ShapeAppearance_App_LargeComponent = 2132017545;
        public static int ThemeOverlay_Sbp_BottomSheetDialog = 2132017962;
    }
}
