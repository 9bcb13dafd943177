/*
 * Holds the app's shared static data: ARGB colour palettes, font asset paths, store URIs, and
 * arrays of drawable resource ids from the library's R class, grouped into backgrounds, textures,
 * stickers, shapes, frames and toolbar icon sets. Every field is public and static and is filled
 * when the class is first initialised, in the order the fields are written. The merge helper runs
 * during that initialisation to build all_tex from the texture groups, so those groups must be
 * declared before all_tex. Most fields are not final, so any code can reassign them or change
 * their elements.
 */
package com.landalin.utils;

import android.graphics.Color;

import com.landalin.textlib.R;

public class Constants {
    /**
     * Final, unlike most fields here. APP_PACKAGE and APP_NAME hold the same text, but they are
     * separate non-final fields, so reassigning one of them does not change the others.
     */
    public static final String SHARED_PREFS_NAME = "com.landalin.artpost";
    /**
     * Colours are 32-bit ARGB ints, and the leading FF byte is full alpha, so each colour is
     * opaque. A hex int literal may set the sign bit, so these fields hold negative int values,
     * which Android colour APIs accept as they are.
     */
    public static int BROWN = 0xFF795548;
    public static int BLUE_GRAY = 0xFF607D8B;
    public static int LIGHT_GREEN = 0xFF8BC34A;
    public static int GREEN = 0xFF4CAF50;
    public static int TEAL = 0xFF009688;
    public static int CYAN = 0xFF00BCD4;
    public static int LIGHT_BLUE = 0xFF03A9F4;
    public static int BLUE = 0xFF2196F3;
    public static int INDIGO = 0xFF3F51B5;
    public static int DEEP_PURPLE = 0xFF673AB7;
    public static int PURPLE = 0xFF9C27B0;
    public static int PINK = 0xFFE91E63;
    public static int RED = 0xFFF44336;
    public static int DEEP_ORANGE = 0xFFFF5722;
    public static int ORANGE = 0xFFFF9800;
    public static int AMBER = 0xFFFFC107;
    public static int YELLOW = 0xFFFFEB3B;
    public static int LIME = 0xFFCDDC39;

    /**
     * Built once at class initialisation from the values the colour fields hold at that moment, so
     * reassigning RED later does not change this entry. There are 21 entries: white, gray and
     * black from android.graphics.Color, followed by the 18 tones declared above.
     */
    public static int[] material_colors = {Color.WHITE, Color.GRAY, Color.BLACK,
                RED, PINK, PURPLE, DEEP_PURPLE, INDIGO, BLUE, LIGHT_BLUE, CYAN, TEAL,
                GREEN, LIGHT_GREEN, LIME, YELLOW, AMBER, ORANGE, DEEP_ORANGE, BROWN, BLUE_GRAY};
    /**
     * Eleven entries. 0xff444444 is an opaque grey with equal channels, placed between Color.GRAY
     * and Color.BLACK, so the first five entries run from light to dark.
     */
    public static int[] colors = {Color.WHITE, Color.LTGRAY, Color.GRAY, 0xff444444, Color.BLACK, Color.CYAN,  Color.BLUE, Color.YELLOW, Color.GREEN, Color.MAGENTA,Color.RED};
    /**
     * Asset-relative path. The same path also appears in fonts, at index 6.
     */
    public static String QUOTE_FONT = "fonts/arial-narrow.ttf";
    /**
     * Only a prefix: a package name must be appended to form a complete URI, e.g.
     * GOOGLE_MARKET_LINK + APP_PACKAGE.
     */
    public static final String GOOGLE_MARKET_LINK = "market://details?id=";
    public static final String LANDALIN_PAGE = "market://search?q=pub:LandaLin";
    /**
     * Unlike the two market: URIs, this is an https URL, and it names a package different from
     * APP_PACKAGE.
     */
    public static final String GOOGLE_PLAY_APP_HYPER_LINK = "https://play.google.com/store/apps/details?id=com.landalin.shopinglist";
    /**
     * Paths are relative to the assets folder, and asset lookups are case-sensitive, so the mix of
     * .TTF and .ttf must match the files exactly. There are 53 entries: CYHR.TTF sits at both
     * index 36 and index 40, so only 52 paths are distinct.
     */
    public static String[] fonts = {
                "fonts/12985.otf",
                "fonts/11325.ttf",
                "fonts/11535.ttf",
                "fonts/11628.ttf",
                "fonts/CrashCTT.ttf",
                "fonts/12811.otf",
                "fonts/arial-narrow.ttf",
                "fonts/ALB_TBR.TTF",
                "fonts/ASSUAN.TTF",
                "fonts/AVA_B.TTF",
                "fonts/AVANTE_7.TTF",
                "fonts/BBALTICA.TTF",
                "fonts/ARBAT-BO.TTF",
                "fonts/BOSANOVA.TTF",
                "fonts/BRAGGA.TTF",
                "fonts/BRE_CN.TTF",
                "fonts/ARTSCRPT.TTF",
                "fonts/europe-bold.ttf",
                "fonts/europe-norma.ttf",
                "fonts/futura-normal.ttf",
                "fonts/helios-cond-light.ttf",
                "fonts/pt-sans_[allfont.ru].ttf",
                "fonts/Roboto-Thin.ttf",
                "fonts/DOMINO.TTF",
                "fonts/FUT_RD.TTF",
                "fonts/AST.TTF",
                "fonts/ACS.TTF",
                "fonts/AGCCR.TTF",
                "fonts/AGREV3.TTF",
                "fonts/ALT_S.TTF",
                "fonts/AMELIA_D.TTF",
                "fonts/BABY95.TTF",
                "fonts/BANCODI_.TTF",
                "fonts/BSK_C.TTF",
                "fonts/MOTTHO.ttf",
                "fonts/SHUMI.otf",
                "fonts/CYHR.TTF",
                "fonts/CYGO.TTF",
                "fonts/dsarmy.ttf",
                "fonts/dsbb.ttf",
                "fonts/CYHR.TTF",
                "fonts/ZOMBI.TTF",
                "fonts/STYLO.TTF",
                "fonts/SSR56__C.TTF",
                "fonts/BHS55__C.TTF",
                "fonts/BSTl.ttf",
                "fonts/BETINA.TTF",
                "fonts/BOD_NBBI.TTF",
                "fonts/BOOKM3.TTF",
                "fonts/dsdown.ttf",
                "fonts/dspodcyr.ttf",
                "fonts/EPSIL_C.TTF",
                "fonts/dsshb.ttf"
        };
        public static String APP_PACKAGE = "com.landalin.artpost";
        public static String APP_NAME = "com.landalin.artpost";
        //Back__________________________________________________________________
        public static int[] christmas_tex = {
                R.drawable.back1,
                R.drawable.back2,
                R.drawable.back3,
                R.drawable.back4,
                R.drawable.back5,
                R.drawable.back6,
                R.drawable.back7,
                R.drawable.back8,
                R.drawable.back9,
                R.drawable.back10,
                R.drawable.back11,
                R.drawable.back12,
                R.drawable.back13,
                R.drawable.back14,
                R.drawable.back15,
                R.drawable.back16,
                R.drawable.back17,
                R.drawable.back18,
                R.drawable.back19,
                R.drawable.back20};

        /**
         * all_tex concatenates the texture groups in this order: love, metal, stone, paper, wood,
         * grass, water, sky, abstract, black. As a result, tex1..tex35 land at all_tex indexes
         * 0..34, and tex101..tex122 land at 35..56.
         */
        public static int[] love_tex = {
                R.drawable.tex1,
                R.drawable.tex2,
                R.drawable.tex3,
                R.drawable.tex4,
                R.drawable.tex5};

        public static int[] metal_tex = {
                R.drawable.tex6,
                R.drawable.tex7,
                R.drawable.tex8};

        public static int[] stone_tex = {
                R.drawable.tex9,
                R.drawable.tex10};

        public static int[] paper_tex = {
                R.drawable.tex11,
                R.drawable.tex12,
                R.drawable.tex13};

        public static int[] wood_tex = {
                R.drawable.tex14,
                R.drawable.tex15,
                R.drawable.tex16};


        /**
         * A one-element group. merge advances its offset by each group's length, so a group of any
         * size, one included, is placed correctly.
         */
        public static int[] grass_tex = {
                R.drawable.tex17};

        public static int[] water_tex = {
                R.drawable.tex18,
                R.drawable.tex19};

        public static int[] sky_tex = {
                R.drawable.tex20,
                R.drawable.tex21,
                R.drawable.tex22};

        public static int[] abstract_tex = {
                R.drawable.tex23,
                R.drawable.tex24,
                R.drawable.tex25,
                R.drawable.tex26,
                R.drawable.tex27,
                R.drawable.tex28,
                R.drawable.tex29,
                R.drawable.tex30,
                R.drawable.tex31,
                R.drawable.tex32,
                R.drawable.tex33,
                R.drawable.tex34,
                R.drawable.tex35};

        public static int[] black_tex = {
                R.drawable.tex101,
                R.drawable.tex102,
                R.drawable.tex103,
                R.drawable.tex104,
                R.drawable.tex105,
                R.drawable.tex106,
                R.drawable.tex107,
                R.drawable.tex108,
                R.drawable.tex109,
                R.drawable.tex110,
                R.drawable.tex111,
                R.drawable.tex112,
                R.drawable.tex113,
                R.drawable.tex114,
                R.drawable.tex115,
                R.drawable.tex116,
                R.drawable.tex117,
                R.drawable.tex118,
                R.drawable.tex119,
                R.drawable.tex120,
                R.drawable.tex121,
                R.drawable.tex122};

        /**
         * Computed once during static initialisation. Java runs static field initialisers from top
         * to bottom, so every group passed here must be declared above this line; a group declared
         * below would still be null, and merge would throw NullPointerException. christmas_tex is
         * not included. The length is 5+3+2+3+3+1+2+3+13+22 = 57. Reassigning a group field later
         * does not update this array.
         */
        public static int[] all_tex = merge(love_tex, metal_tex, stone_tex, paper_tex, wood_tex, grass_tex, water_tex, sky_tex, abstract_tex, black_tex);

        /**
         * 61 ids: back001..back006, back01, back1..back28, int01..int05 and int1..int21. The
         * back1..back20 ids are the same drawables listed in christmas_tex.
         */
        public static int[] internal_imgs = {
                R.drawable.back001,
                R.drawable.back002,
                R.drawable.back003,
                R.drawable.back004,
                R.drawable.back005,
                R.drawable.back006,
                R.drawable.back01,
                R.drawable.back1,
                R.drawable.back2,
                R.drawable.back3,
                R.drawable.back4,
                R.drawable.back5,
                R.drawable.back6,
                R.drawable.back7,
                R.drawable.back8,
                R.drawable.back9,
                R.drawable.back10,
                R.drawable.back11,
                R.drawable.back12,
                R.drawable.back13,
                R.drawable.back14,
                R.drawable.back15,
                R.drawable.back16,
                R.drawable.back17,
                R.drawable.back18,
                R.drawable.back19,
                R.drawable.back20,
                R.drawable.back21,
                R.drawable.back22,
                R.drawable.back23,
                R.drawable.back24,
                R.drawable.back25,
                R.drawable.back26,
                R.drawable.back27,
                R.drawable.back28,
                R.drawable.int01,
                R.drawable.int02,
                R.drawable.int03,
                R.drawable.int04,
                R.drawable.int05,
                R.drawable.int1,
                R.drawable.int2,
                R.drawable.int3,
                R.drawable.int4,
                R.drawable.int5,
                R.drawable.int6,
                R.drawable.int7,
                R.drawable.int8,
                R.drawable.int9,
                R.drawable.int10,
                R.drawable.int11,
                R.drawable.int12,
                R.drawable.int13,
                R.drawable.int14,
                R.drawable.int15,
                R.drawable.int16,
                R.drawable.int17,
                R.drawable.int18,
                R.drawable.int19,
                R.drawable.int20,
                R.drawable.int21
        };
        public static String WORK_FOLDER = "ArtPost";
        /**
         * 59 positions. stick008 fills two adjacent positions, 25 and 26, so the array holds 58
         * distinct ids. The order mixes the naming schemes, so an id's place in the array is not
         * derived from its name.
         */
        public static int[] stickers = {
                R.drawable.stick1,
                R.drawable.stick2,
                R.drawable.stick3,
                R.drawable.stick003,
                R.drawable.stick004,
                R.drawable.stick41,
                R.drawable.stick42,
                R.drawable.stick43,
                R.drawable.stick44,
                R.drawable.stick45,
                R.drawable.stick46,
                R.drawable.stick47,
                R.drawable.stick48,
                R.drawable.stick4,
                R.drawable.stick01,
                R.drawable.stick02,
                R.drawable.stick03,
                R.drawable.stick04,
                R.drawable.stick05,
                R.drawable.stick06,
                R.drawable.stick001,
                R.drawable.stick002,
                R.drawable.stick005,
                R.drawable.stick006,
                R.drawable.stick007,
                R.drawable.stick008,
                R.drawable.stick008,
                R.drawable.stick009,
                R.drawable.stick0091,
                R.drawable.stick0092,
                R.drawable.stick0093,
                R.drawable.stick08,
                R.drawable.stick07,
                R.drawable.stick071,
                R.drawable.stick072,
                R.drawable.stick09,
                R.drawable.stick5,
                R.drawable.stick6,
                R.drawable.stick7,
                R.drawable.stick8,
                R.drawable.stick9,
                R.drawable.stick10,
                R.drawable.stick11,
                R.drawable.stick12,
                R.drawable.stick13,
                R.drawable.stick14,
                R.drawable.stick15,
                R.drawable.stick16,
                R.drawable.stick17,
                R.drawable.stick18,
                R.drawable.stick19,
                R.drawable.stick20,
                R.drawable.stick21,
                R.drawable.stick22,
                R.drawable.stick23,
                R.drawable.stick24,
                R.drawable.stick25,
                R.drawable.stick26,
                R.drawable.stick27
        };

        /**
         * Six ids. The tool icon sets below include separate line, shape, circle and star
         * variants, and these variants differ in which icons they list.
         */
        public static int[] shapes = {
                R.drawable.line,
                R.drawable.square,
                R.drawable.circle,
                R.drawable.triangle,
                R.drawable.star,
                R.drawable.heart
        };

        /**
         * 29 ids: frame101..frame109 come first, then frame1..frame20.
         */
        public static int[] frames = {
                R.drawable.frame101,
                R.drawable.frame102,
                R.drawable.frame103,
                R.drawable.frame104,
                R.drawable.frame105,
                R.drawable.frame106,
                R.drawable.frame107,
                R.drawable.frame108,
                R.drawable.frame109,
                R.drawable.frame1,
                R.drawable.frame2,
                R.drawable.frame3,
                R.drawable.frame4,
                R.drawable.frame5,
                R.drawable.frame6,
                R.drawable.frame7,
                R.drawable.frame8,
                R.drawable.frame9,
                R.drawable.frame10,
                R.drawable.frame11,
                R.drawable.frame12,
                R.drawable.frame13,
                R.drawable.frame14,
                R.drawable.frame15,
                R.drawable.frame16,
                R.drawable.frame17,
                R.drawable.frame18,
                R.drawable.frame19,
                R.drawable.frame20

        };
        //ToolBar
        public static int[] text_tools_icons_id = {
                R.drawable.ic_pencil,
                R.drawable.ic_size_rotate_tool,
                R.drawable.ic_font_tool,
                R.drawable.ic_brush,
                R.drawable.ic_text_contour_tool,
                R.drawable.ic_center_tool,
                R.drawable.ic_shadow_tool,
                R.drawable.ic_trash
        };
        /**
         * Each toolbar array is an ordered list of icon drawable ids, so any code mapping an index
         * to a tool depends on that order. Wherever ic_trash appears it is the last entry, and
         * ic_pencil opens the text, image and sticker sets.
         */
        public static int[] image_tools_icons_id = {
                R.drawable.ic_pencil,
                R.drawable.ic_size_rotate_tool,
                R.drawable.ic_round_tool,
                R.drawable.ic_border_tool,
                R.drawable.ic_shadow_tool,
                R.drawable.ic_trans_tool,
                R.drawable.ic_trash
        };
        /**
         * This is the image set without ic_round_tool and ic_border_tool.
         */
        public static int[] sticker_tools_icons_id = {
                R.drawable.ic_pencil,
                R.drawable.ic_size_rotate_tool,
                R.drawable.ic_shadow_tool,
                R.drawable.ic_trans_tool,
                R.drawable.ic_trash
        };
        public static int[] align_tool_icons_id = {
                R.drawable.ic_center_tool,
                R.drawable.ic_left_tool,
                R.drawable.ic_right_tool
        };
        /**
         * Six source icons. image_source_icons_id below repeats the last three of them in the same
         * order.
         */
        public static int[] back_source_icons_id = {
                R.drawable.ic_pallete,
                R.drawable.ic_gradient,
                R.drawable.ic_texture,
                R.drawable.ic_internal,
                R.drawable.ic_gallery,
                R.drawable.ic_camera
        };
        public static int[] image_source_icons_id = {
                R.drawable.ic_internal,
                R.drawable.ic_gallery,
                R.drawable.ic_camera
        };
        public static int[] main_tools_icons_id = {
                R.drawable.ic_add_text_tool,
                R.drawable.ic_back_tool,
                R.drawable.ic_internal,
                R.drawable.ic_add_sticker_tool,
                R.drawable.ic_add_shape_tool,
                R.drawable.ic_frame
        };
        public static int[] gradient_tools_icons_id = {
                R.drawable.ic_in_color_tool,
                R.drawable.ic_out_color_tool,
                R.drawable.ic_gradient
        };
        public static int[] line_tool_icons_id = {
                R.drawable.ic_size_rotate_tool,
                R.drawable.ic_brush,
                R.drawable.ic_line_width,
                R.drawable.ic_trans_tool,
                R.drawable.ic_trash
        };
        public static int[] shape_tool_icons_id = {
                R.drawable.ic_size_rotate_tool,
                R.drawable.ic_fill_tool,
                R.drawable.ic_border_tool,
                R.drawable.ic_size_tool,
                R.drawable.ic_round_tool,
                R.drawable.ic_shadow_tool,
                R.drawable.ic_trans_tool,
                R.drawable.ic_trash

        };
        /**
         * This is shape_tool_icons_id without ic_round_tool.
         */
        public static int[] circle_tool_icons_id = {
                R.drawable.ic_size_rotate_tool,
                R.drawable.ic_fill_tool,
                R.drawable.ic_border_tool,
                R.drawable.ic_size_tool,
                R.drawable.ic_shadow_tool,
                R.drawable.ic_trans_tool,
                R.drawable.ic_trash

        };
        /**
         * This is circle_tool_icons_id with ic_rays_tool in place of ic_size_tool.
         */
        public static int[] star_tool_icons_id = {
                R.drawable.ic_size_rotate_tool,
                R.drawable.ic_fill_tool,
                R.drawable.ic_border_tool,
                R.drawable.ic_rays_tool,
                R.drawable.ic_shadow_tool,
                R.drawable.ic_trans_tool,
                R.drawable.ic_trash
        };
        public static int[] frame_tool_icons_id = {
                R.drawable.ic_pallete,
                R.drawable.ic_border_tool,
                R.drawable.ic_trash
        };



    /**
     * Concatenates the arrays, in argument order, into one new array; the inputs are only read, so
     * later changes to them do not affect the result. For example, merge({1,2},{3},{4,5,6}) sums
     * the size to 6, copies at offsets 0, 2 and 3, and returns {1,2,3,4,5,6}. With no arguments it
     * returns an empty array, and a null element throws NullPointerException in the length sum.
     */
    public static int[] merge(int[]... arrays) {
            int size = 0;
            for (int[] array: arrays) {
                size += array.length;
            }
            int[] mergedArray = new int[size];

            int index = 0;
            for (int i = 0; i < arrays.length; i++) {
                // The offset grows by the previous array's length before each copy, so the first
                // copy lands at 0 and each later copy starts right after its predecessor. Empty
                // arrays add nothing.
                if (i > 0) index += arrays[i-1].length;

                int length = arrays[i].length;
                System.arraycopy(arrays[i], 0, mergedArray, index, length);
            }
            return mergedArray;
        }

}
