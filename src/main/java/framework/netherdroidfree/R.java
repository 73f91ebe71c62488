package framework.netherdroidfree;

public final class R {
    public static final class array {
        public static final int lwp_fps_array=0x7f040000;
        public static final int lwp_fps_values=0x7f040001;
    }
    public static final class attr {
    }
    public static final class bool {
        public static final int mia_headband_on=0x7f050000;
    }
    public static final class drawable {
        public static final int background=0x7f020000;
        public static final int base=0x7f020001;
        public static final int face_blinking_1=0x7f020002;
        public static final int face_blinking_2=0x7f020003;
        public static final int face_blushing_1=0x7f020004;
        public static final int face_blushing_2=0x7f020005;
        public static final int face_blushing_3=0x7f020006;
        public static final int face_normal=0x7f020007;
        public static final int hair_front=0x7f020008;
        public static final int hair_normal=0x7f020009;
        public static final int headdress1=0x7f02000a;
        public static final int icon=0x7f02000b;
        public static final int outfit_student=0x7f02000c;
        public static final int student_bust_lifted_1=0x7f02000d;
        public static final int student_bust_lifted_2=0x7f02000e;
        public static final int student_bust_lifted_3=0x7f02000f;
        public static final int student_bust_normal=0x7f020010;
    }
    public static final class string {
        public static final int app_desc=0x7f060001;
        public static final int app_name=0x7f060000;
        public static final int lwpstarterkit_about=0x7f060006;
        public static final int lwpstarterkit_about_summary=0x7f06000a;
        public static final int lwpstarterkit_about_title=0x7f060009;
        public static final int lwpstarterkit_battery=0x7f060005;
        public static final int lwpstarterkit_fps_summary=0x7f060004;
        public static final int lwpstarterkit_fps_title=0x7f060003;
        public static final int lwpstarterkit_settings=0x7f060002;
        public static final int lwpstarterkit_share_summary=0x7f060008;
        public static final int lwpstarterkit_share_title=0x7f060007;
        public static final int mia_costume_title=0x7f06000e;
        public static final int mia_customize_title=0x7f06000b;
        public static final int mia_headband_summary=0x7f06000d;
        public static final int mia_headband_title=0x7f06000c;
    }
    public static final class xml {
        public static final int lwpstarterkit_settings=0x7f030000;
        public static final int mialivewallpaper=0x7f030001;
    }
}
