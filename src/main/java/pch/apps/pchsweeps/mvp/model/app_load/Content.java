/*
 * Content holds one content item from the app-load JSON as Gson maps it: each @SerializedName
 * field is filled from the key it names, and the getters and setters read or overwrite those
 * fields with no conversion. Most values stay raw strings, such as colors, amounts, texts and
 * image paths, and this class never parses them. The only logic is in getTileWidth, which turns
 * the Android rectangle-width string into a TileWidth, and getTileBackgroundUrl, which uses that
 * result to pick one of two rectangle image paths. carouselNumber and
 * _pch_app_image_rectangle_wide carry no @SerializedName and have setters, so callers can fill
 * them after parsing.
 */
package pch.apps.pchsweeps.mvp.model.app_load;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Content {
    /**
     * getTileWidth lowercases the incoming width before comparing, so these constants must stay
     * lowercase or no JSON value will ever match them.
     */
    public static final String TILE_WIDTH_SINGLE = "single";
    public static final String TILE_WIDTH_DOUBLE = "double";
    /**
     * getTileWidth has no case for this value; "none" reaches TileWidth.None through the final
     * return, just like any unknown string.
     */
    public static final String TILE_WIDTH_NONE = "none";

    /**
     * Left null when the "actions" key is absent, because Gson only assigns fields whose keys
     * appear in the JSON.
     */
    @SerializedName("actions")
    public List<Action> _actions;

    /**
     * A primitive int, so a missing "id" key leaves 0, and callers cannot tell a missing id from
     * an id of 0.
     */
    @SerializedName("id")
    public int _id;

    @SerializedName("layout")
    public String _layout;

    @SerializedName("name")
    public String _name;

    public String getCarouselTransitionAnimation() {
        return carouselTransitionAnimation;
    }

    /**
     * The key uses a double underscore after pch_app, like the carousel mission keys below; the
     * annotation must keep that exact spelling.
     */
    @SerializedName("pch_app__carousel_transition_animation")
    public String carouselTransitionAnimation;

    public String getSlotHome2MM() {
        return slotHome2MM;
    }

    /**
     * Unlike most keys here this one starts with an uppercase letter, and Gson matches keys
     * case-sensitively, so "slotHome2MM" in the JSON would not fill this field.
     */
    @SerializedName("SlotHome2MM")
    public String slotHome2MM;

    public List<String> getSlotHomeBanners() {
        return slotHomeBanners;
    }

    /**
     * Stays null, not an empty list, when the key is missing, so callers of the getter must handle
     * null.
     */
    @SerializedName("SlotHomeBanners")
    public List<String> slotHomeBanners;

    /**
     * Styling for the unlocked button; the locked_button fields further down repeat most of these
     * keys, but the animation accent and base colors have no locked counterpart. Field names here
     * do not mirror key underscores exactly, so search by key when matching JSON.
     */
    @SerializedName("pch_app_button__button_icon_image")
    public String _pch_app_button__button_icon_image;

    @SerializedName("pch_app_button__button_text_color")
    public String _pch_app_button_button_text_color;

    @SerializedName("pch_app_button__button_text")
    public String _pch_app_button_button_text;

    /**
     * From here to the mission 2 block, each pch_app__m1_* key has an m2 twin below with the same
     * suffix, sixteen fields per mission, all strings except the CP list.
     */
    public String getCarouselMission1BonusAmount() {
        return carouselMission1BonusAmount;
    }

    // Carousel
    @SerializedName("pch_app__m1_bonus")
    public String carouselMission1BonusAmount;

    public String getCarouselMission1BonusCP() {
        return carouselMission1BonusCP;
    }

    /**
     * The unlock value arrives as a string; nothing in this class converts it or checks it against
     * the CP list.
     */
    @SerializedName("pch_app__m1_bonus_unlock")
    public String carouselMission1BonusCP;

    public String getCarouselMission1BonusDescription() {
        return carouselMission1BonusDescription;
    }

    @SerializedName("pch_app__m1_bonus_text")
    public String carouselMission1BonusDescription;

    public String getCarouselMission1CarouselBackGroundColor() {
        return carouselMission1CarouselBackGroundColor;
    }

    /**
     * Two background colors per mission, the base key and the _2 key, are read independently;
     * either can be null when absent.
     */
    @SerializedName("pch_app__m1_bg_color")
    public String carouselMission1CarouselBackGroundColor;

    public String getCarouselMission1CarouselBackGroundColor2() {
        return carouselMission1CarouselBackGroundColor2;
    }

    @SerializedName("pch_app__m1_bg_color_2")
    public String carouselMission1CarouselBackGroundColor2;

    public String getCarouselMission1DailyPrizeBonusAmount() {
        return carouselMission1DailyPrizeBonusAmount;
    }

    @SerializedName("pch_app__m1_dp_bonus")
    public String carouselMission1DailyPrizeBonusAmount;

    public String getCarouselMission1DailyPrizeBonusName() {
        return carouselMission1DailyPrizeBonusName;
    }

    @SerializedName("pch_app__m1_dp_bonus_name")
    public String carouselMission1DailyPrizeBonusName;

    public List<String> getCarouselMission1NormalCPs() {
        return carouselMission1NormalCPs;
    }

    /**
     * Its key breaks the pattern of the other mission keys: the mission number sits after
     * "carousel_" instead of following "pch_app__m".
     */
    @SerializedName("pch_app__carousel_m1_cp")
    public List<String> carouselMission1NormalCPs;

    public String getCarouselMission1TrackerBackGroundColor() {
        return carouselMission1TrackerBackGroundColor;
    }

    @SerializedName("pch_app__m1_tracker_bg_color")
    public String carouselMission1TrackerBackGroundColor;

    public String getCarouselMission1TrackerCompletedColor() {
        return carouselMission1TrackerCompletedColor;
    }

    @SerializedName("pch_app__m1_completed_color")
    public String carouselMission1TrackerCompletedColor;

    public String getCarouselMission1TrackerTokenMultiplier() {
        return carouselMission1TrackerTokenMultiplier;
    }

    /**
     * The multiplier is kept as text, so a value such as "2x" or "2" is returned exactly as sent.
     */
    @SerializedName("pch_app__m1_tracker_token_multiplier")
    public String carouselMission1TrackerTokenMultiplier;

    public String getCarouselMission1TrackerUncompletedColor() {
        return carouselMission1TrackerUncompletedColor;
    }

    @SerializedName("pch_app__m1_uncompleted_color")
    public String carouselMission1TrackerUncompletedColor;

    public String getCarouselMission1TreasureChestTokenMultiplierGuestFinal() {
        return carouselMission1TreasureChestTokenMultiplierGuestFinal;
    }

    /**
     * The four tem fields cover guest and mrplus crossed with initial and final; each is read on
     * its own, and an absent key leaves only that field null.
     */
    @SerializedName("pch_app__m1_tem_guest_final")
    public String carouselMission1TreasureChestTokenMultiplierGuestFinal;

    public String getCarouselMission1TreasureChestTokenMultiplierGuestInitial() {
        return carouselMission1TreasureChestTokenMultiplierGuestInitial;
    }

    @SerializedName("pch_app__m1_tem_guest_initial")
    public String carouselMission1TreasureChestTokenMultiplierGuestInitial;

    public String getCarouselMission1TreasureChestTokenMultiplierMiniRegFinal() {
        return carouselMission1TreasureChestTokenMultiplierMiniRegFinal;
    }

    @SerializedName("pch_app__m1_tem_mrplus_final")
    public String carouselMission1TreasureChestTokenMultiplierMiniRegFinal;

    public String getCarouselMission1TreasureChestTokenMultiplierMiniRegInitial() {
        return carouselMission1TreasureChestTokenMultiplierMiniRegInitial;
    }

    @SerializedName("pch_app__m1_tem_mrplus_initial")
    public String carouselMission1TreasureChestTokenMultiplierMiniRegInitial;

    public String getCarouselMission2BonusAmount() {
        return carouselMission2BonusAmount;
    }

    /**
     * Mission 2 block: the same sixteen suffixes as mission 1 with m2 in place of m1, mapped in
     * the same order.
     */
    @SerializedName("pch_app__m2_bonus")
    public String carouselMission2BonusAmount;

    public String getCarouselMission2BonusCP() {
        return carouselMission2BonusCP;
    }

    @SerializedName("pch_app__m2_bonus_unlock")
    public String carouselMission2BonusCP;

    public String getCarouselMission2BonusDescription() {
        return carouselMission2BonusDescription;
    }

    @SerializedName("pch_app__m2_bonus_text")
    public String carouselMission2BonusDescription;

    public String getCarouselMission2CarouselBackGroundColor() {
        return carouselMission2CarouselBackGroundColor;
    }

    @SerializedName("pch_app__m2_bg_color")
    public String carouselMission2CarouselBackGroundColor;

    public String getCarouselMission2CarouselBackGroundColor2() {
        return carouselMission2CarouselBackGroundColor2;
    }

    @SerializedName("pch_app__m2_bg_color_2")
    public String carouselMission2CarouselBackGroundColor2;

    public String getCarouselMission2DailyPrizeBonusAmount() {
        return carouselMission2DailyPrizeBonusAmount;
    }

    @SerializedName("pch_app__m2_dp_bonus")
    public String carouselMission2DailyPrizeBonusAmount;

    public String getCarouselMission2DailyPrizeBonusName() {
        return carouselMission2DailyPrizeBonusName;
    }

    @SerializedName("pch_app__m2_dp_bonus_name")
    public String carouselMission2DailyPrizeBonusName;

    public List<String> getCarouselMission2NormalCPs() {
        return carouselMission2NormalCPs;
    }

    /**
     * Like the mission 1 list, its key places m2 after "carousel_", and it is null when absent.
     */
    @SerializedName("pch_app__carousel_m2_cp")
    public List<String> carouselMission2NormalCPs;

    public String getCarouselMission2TrackerBackGroundColor() {
        return carouselMission2TrackerBackGroundColor;
    }

    @SerializedName("pch_app__m2_tracker_bg_color")
    public String carouselMission2TrackerBackGroundColor;

    public String getCarouselMission2TrackerCompletedColor() {
        return carouselMission2TrackerCompletedColor;
    }

    @SerializedName("pch_app__m2_completed_color")
    public String carouselMission2TrackerCompletedColor;

    public String getCarouselMission2TrackerTokenMultiplier() {
        return carouselMission2TrackerTokenMultiplier;
    }

    @SerializedName("pch_app__m2_tracker_token_multiplier")
    public String carouselMission2TrackerTokenMultiplier;

    public String getCarouselMission2TrackerUncompletedColor() {
        return carouselMission2TrackerUncompletedColor;
    }

    @SerializedName("pch_app__m2_uncompleted_color")
    public String carouselMission2TrackerUncompletedColor;

    public String getCarouselMission2TreasureChestTokenMultiplierGuestFinal() {
        return carouselMission2TreasureChestTokenMultiplierGuestFinal;
    }

    /**
     * Same guest and mrplus, initial and final layout as mission 1, read from the m2 keys.
     */
    @SerializedName("pch_app__m2_tem_guest_final")
    public String carouselMission2TreasureChestTokenMultiplierGuestFinal;

    public String getCarouselMission2TreasureChestTokenMultiplierGuestInitial() {
        return carouselMission2TreasureChestTokenMultiplierGuestInitial;
    }

    @SerializedName("pch_app__m2_tem_guest_initial")
    public String carouselMission2TreasureChestTokenMultiplierGuestInitial;

    public String getCarouselMission2TreasureChestTokenMultiplierMiniRegFinal() {
        return carouselMission2TreasureChestTokenMultiplierMiniRegFinal;
    }

    @SerializedName("pch_app__m2_tem_mrplus_final")
    public String carouselMission2TreasureChestTokenMultiplierMiniRegFinal;

    public String getCarouselMission2TreasureChestTokenMultiplierMiniRegInitial() {
        return carouselMission2TreasureChestTokenMultiplierMiniRegInitial;
    }

    @SerializedName("pch_app__m2_tem_mrplus_initial")
    public String carouselMission2TreasureChestTokenMultiplierMiniRegInitial;

    /**
     * The two completion-animation colors sit under the pch_app_button__ prefix even though their
     * fields carry no underscore prefix; their getters follow just below.
     */
    @SerializedName("pch_app_button__button_animation_accent_color")
    public String completeAnimationColorAccent;

    @SerializedName("pch_app_button__button_animation_base_color")
    public String completeAnimationColorBase;

    public String getCompleteAnimationColorAccent() {
        return completeAnimationColorAccent;
    }

    public String getCompleteAnimationColorBase() {
        return completeAnimationColorBase;
    }

    // Slots
    @SerializedName("pch_app_slots__header_text")
    public String pchAppSlotsHeaderText;

    public String getPchAppSlotsHeaderText() {
        return pchAppSlotsHeaderText;
    }


    /**
     * This key has a single underscore after "slots" while header_text and the round icons use a
     * double one; each annotation must keep its exact spelling.
     */
    @SerializedName("pch_app_slots_event_banner")
    public String pchAppSlotsEventBanner;

    public String getPchAppSlotsEventBanner() {
        return pchAppSlotsEventBanner;
    }

    /**
     * Seven separate round icon fields, round_01 through round_07, each mapped from its own key
     * rather than from a list; an eighth round would need a new field and getter.
     */
    @SerializedName("pch_app_slots__round_01_icon")
    public String pchAppSlotsRound01Icon;

    public String getPchAppSlotsRound01Icon() {
        return pchAppSlotsRound01Icon;
    }

    @SerializedName("pch_app_slots__round_02_icon")
    public String pchAppSlotsRound02Icon;

    public String getPchAppSlotsRound02Icon() {
        return pchAppSlotsRound02Icon;
    }

    @SerializedName("pch_app_slots__round_03_icon")
    public String pchAppSlotsRound03Icon;

    public String getPchAppSlotsRound03Icon() {
        return pchAppSlotsRound03Icon;
    }

    @SerializedName("pch_app_slots__round_04_icon")
    public String pchAppSlotsRound04Icon;

    public String getPchAppSlotsRound04Icon() {
        return pchAppSlotsRound04Icon;
    }

    @SerializedName("pch_app_slots__round_05_icon")
    public String pchAppSlotsRound05Icon;

    public String getPchAppSlotsRound05Icon() {
        return pchAppSlotsRound05Icon;
    }

    @SerializedName("pch_app_slots__round_06_icon")
    public String pchAppSlotsRound06Icon;

    public String getPchAppSlotsRound06Icon() {
        return pchAppSlotsRound06Icon;
    }

    @SerializedName("pch_app_slots__round_07_icon")
    public String pchAppSlotsRound07Icon;

    public String getPchAppSlotsRound07Icon() {
        return pchAppSlotsRound07Icon;
    }

    /**
     * Kept as a plain string; nothing here checks that it is a well-formed address.
     */
    @SerializedName("pch_app_slots_tournament_rules_url")
    public String pchAppSlotsTournamentRulesUrl;

    public String getPchAppSlotsTournamentRulesUrl() {
        return pchAppSlotsTournamentRulesUrl;
    }

    /**
     * An Integer, so a missing key yields null rather than 0; unboxing the getter's result into an
     * int then throws NullPointerException.
     */
    @SerializedName("pch_app_slots_winner_count")
    public Integer pchAppSlotsWinnerCount;

    public Integer getPchAppSlotsWinnerCount() {
        return pchAppSlotsWinnerCount;
    }

    @SerializedName("pch_app_slots_token_multiplier")
    public String pchAppSlotsTokenMultiplier;

    public String getPchAppSlotsTokenMultiplier() {
        return pchAppSlotsTokenMultiplier;
    }


    /**
     * New and returning users each get their own footer key; both use a double underscore before
     * the user type.
     */
    @SerializedName("pch_app_slots__footer_text__new_user")
    public String pchAppSlotsFooterTextNewUser;

    public String getPchAppSlotsFooterTextNewUser() {
        return pchAppSlotsFooterTextNewUser;
    }

    @SerializedName("pch_app_slots__footer_text__returning_user")
    public String pchAppSlotsFooterTextReturningUser;

    public String getPchAppSlotsFooterTextReturningUser() {
        return pchAppSlotsFooterTextReturningUser;
    }

    /**
     * The header image path is kept separately from the header text above; either can be absent on
     * its own.
     */
    @SerializedName("pch_app_slots__header_image")
    public String pchAppSlotsHeaderImage;

    public String getPchAppSlotsHeaderImage() {
        return pchAppSlotsHeaderImage;
    }

    public String get_pch_app_button__button_icon_image() {
        return _pch_app_button__button_icon_image;
    }

    public String get_pch_app_button_button_text_color() {
        return _pch_app_button_button_text_color;
    }

    public String get_pch_app_button_button_text() {
        return _pch_app_button_button_text;
    }

    /**
     * Completes the unlocked button styling: icon, text, text color, background and border colors.
     */
    @SerializedName("pch_app_button__button_background_color")
    public String _pch_app_button_button_background_color;

    public String get_pch_app_button_button_background_color() {
        return _pch_app_button_button_background_color;
    }

    /**
     * Locked button styling: icon, border, text color, text and background, each mapped from a
     * pch_app_locked_button__ key.
     */
    @SerializedName("pch_app_locked_button__button_icon_image")
    public String _pch_app_locked_button__button_icon_image;

    public String get_pch_app_locked_button__button_icon_image() {
        return _pch_app_locked_button__button_icon_image;
    }

    @SerializedName("pch_app_button__button_border_color")
    public String _pch_app_button_button_border_color;

    public String get_pch_app_button_button_border_color() {
        return _pch_app_button_button_border_color;
    }

    @SerializedName("pch_app_locked_button__button_border_color")
    public String _pch_app_locked_button__button_border_color;

    public String get_pch_app_locked_button__button_border_color() {
        return _pch_app_locked_button__button_border_color;
    }

    @SerializedName("pch_app_locked_button__button_text_color")
    public String _pch_app_locked_button__button_text_color;

    public String get_pch_app_locked_button__button_text_color() {
        return _pch_app_locked_button__button_text_color;
    }

    @SerializedName("pch_app_locked_button__button_text")
    public String _pch_app_locked_button__button_text;

    public String get_pch_app_locked_button__button_text() {
        return _pch_app_locked_button__button_text;
    }

    @SerializedName("pch_app_locked_button__button_background_color")
    public String _pch_app_locked_button__button_background_color;

    public String get_pch_app_locked_button__button_background_color() {
        return _pch_app_locked_button__button_background_color;
    }

    /**
     * Returned as sent; the class attaches no meaning to the path type string.
     */
    @SerializedName("pch_app_content_path_type")
    public String _pch_app_content_path_type;

    public String get_pch_app_content_path_type() {
        return _pch_app_content_path_type;
    }

    /**
     * Hero and horizontal images come in left and right variants, four independent fields that
     * each stay null when their key is absent.
     */
    @SerializedName("pch_app_image__horizontal__left__2x")
    public String _pch_app_image_horizontal_left_2x;

    @SerializedName("pch_app_image__hero__right__2x")
    public String _pch_app_image_hero_right_2x;

    @SerializedName("pch_app_image__hero__left__2x")
    public String _pch_app_image_hero_left_2x;

    @SerializedName("pch_app_image__horizontal__right__2x")
    public String _pch_app_image_horizontal_right_2x;

    @SerializedName("pch_app__background_color")
    public String _pch_app_background_color;

    @SerializedName("pch_app_image__carousel__2x")
    public String _pch_app_image_carousel_2x;

    /**
     * getTileBackgroundUrl returns this path when the tile width resolves to Single.
     */
    @SerializedName("pch_app_image__rectangle__2x")
    public String _pch_app_image_rectangle_2x;

    public String _pch_app_image_rectangle_wide;

    /**
     * The Android width string read by getTileWidth; "single" and "double", matched in any letter
     * case, select a tile width, and anything else, or a missing key, means None.
     */
    @SerializedName("pch_app_image__rectangle__width__android")
    public String _pch_app_image__rectangle__width;

    public String get_pch_app_image__rectangle_wide__2x() {
        return _pch_app_image__rectangle_wide__2x;
    }

    /**
     * getTileBackgroundUrl returns this path when the tile width resolves to Double.
     */
    @SerializedName("pch_app_image__rectangle_wide__2x")
    public String _pch_app_image__rectangle_wide__2x;

    /**
     * Unlocked and locked texts, with the bonus1 and singular variants, are separate raw strings;
     * this class picks none of them.
     */
    @SerializedName("pch_app_unlocked_text")
    public String _pch_app_unlocked_text;

    @SerializedName("pch_app_locked_text")
    public String _pch_app_locked_text;

    @SerializedName("pch_app_locked_text__bonus1")
    public String _pch_app_locked_text__bonus1;

    @SerializedName("pch_app_locked_text__singular")
    public String _pch_app_locked_text__singular;

    /**
     * Primitive like _id, so a missing "status" key leaves 0.
     */
    @SerializedName("status")
    public int _status;

    /**
     * Unlock units and value arrive as two strings; they are stored and returned unchanged, with
     * no conversion between them.
     */
    @SerializedName("unlockUnits")
    public String _unlockUnits;

    @SerializedName("unlockValue")
    public String _unlockValue;

    @SerializedName("userSegments")
    public String _userSegments;

    public int getCarouselNumber() {
        return carouselNumber;
    }

    public void setCarouselNumber(int carouselNumber) {
        this.carouselNumber = carouselNumber;
    }

    public int carouselNumber;

    public List<Action> get_actions() {
        return _actions;
    }

    public int get_id() {
        return _id;
    }

    public String get_layout() {
        return _layout;
    }

    public String get_name() {
        return _name;
    }

    public String get_pch_app_background_color() {
        return _pch_app_background_color;
    }

    public String get_pch_app_image_carousel_2x() {
        return _pch_app_image_carousel_2x;
    }

    public String get_pch_app_image_hero_left_2x() {
        return _pch_app_image_hero_left_2x;
    }

    public String get_pch_app_image_hero_right_2x() {
        return _pch_app_image_hero_right_2x;
    }

    public String get_pch_app_image_horizontal_left_2x() {
        return _pch_app_image_horizontal_left_2x;
    }

    public String get_pch_app_image_horizontal_right_2x() {
        return _pch_app_image_horizontal_right_2x;
    }

    public String get_pch_app_image_rectangle_2x() {
        return _pch_app_image_rectangle_2x;
    }

    public String get_pch_app_image_rectangle_wide() {
        return _pch_app_image_rectangle_wide;
    }

    public String get_pch_app_locked_text() {
        return _pch_app_locked_text;
    }

    public String get_pch_app_locked_text__bonus1() {
        return _pch_app_locked_text__bonus1;
    }

    public String get_pch_app_locked_text__singular() {
        return _pch_app_locked_text__singular;
    }

    public String get_pch_app_unlocked_text() {
        return _pch_app_unlocked_text;
    }

    /**
     * None comes back both for a null width and for any value that is not "single" or "double".
     */
    public enum TileWidth {
        None
        , Single
        , Double
    }

    /**
     * Example: "Double" is lowercased to "double" and matches TILE_WIDTH_DOUBLE, so the result is
     * Double; "wide", "" or "none" match no case and fall through to None; a null field returns
     * None before toLowerCase can be called on it.
     */
    public TileWidth getTileWidth() {
        if (_pch_app_image__rectangle__width == null) {
            return TileWidth.None;
        }

        switch (_pch_app_image__rectangle__width.toLowerCase()) {
            case TILE_WIDTH_SINGLE:
                return TileWidth.Single;
            case TILE_WIDTH_DOUBLE:
                return TileWidth.Double;
        }

        return TileWidth.None;
    }

    /**
     * The result depends only on the width string: Single yields _pch_app_image_rectangle_2x and
     * Double yields _pch_app_image__rectangle_wide__2x, either of which may itself be null.
     */
    public String getTileBackgroundUrl() {
        if (getTileWidth() == null) {
            return null;
        }

        // Calls getTileWidth again, so the width string is lowercased and matched a second time;
        // None matches no case and leads to the null return below.
        switch (getTileWidth()) {
            case Single:
                return _pch_app_image_rectangle_2x;
            case Double:
                return _pch_app_image__rectangle_wide__2x;
        }
        return null;
    }

    public int get_status() {
        return _status;
    }

    public String get_unlockUnits() {
        return _unlockUnits;
    }

    public String get_unlockValue() {
        return _unlockValue;
    }

    public String get_userSegments() {
        return _userSegments;
    }


    public void set_actions(List<Action> _actions) {
        this._actions = _actions;
    }

    public void set_id(int _id) {
        this._id = _id;
    }

    public void set_layout(String _layout) {
        this._layout = _layout;
    }

    public void set_name(String _name) {
        this._name = _name;
    }

    /**
     * The only way besides Gson to fill the unannotated wide image field; it accepts null.
     */
    public void set_pch_app_image_rectangle_wide(String value) {
        _pch_app_image_rectangle_wide = value;
    }

    public void set_status(int _status) {
        this._status = _status;
    }

    public void set_unlockUnits(String _unlockUnits) {
        this._unlockUnits = _unlockUnits;
    }

    public void set_unlockValue(String _unlockValue) {
        this._unlockValue = _unlockValue;
    }

    public void set_userSegments(String _userSegments) {
        this._userSegments = _userSegments;
    }

    /**
     * An Integer, so an absent priority key is null; comparing priorities by unboxing them can
     * throw on such items.
     */
    public Integer getPriority() {
        return priority;
    }

    @SerializedName("pch_app_cp__priority")
    public Integer priority;

    @SerializedName("entryEligibility")
    public String entryEligibility;

    public String getEntryEligibility() {
        return entryEligibility;
    }


    /**
     * Gson builds the nested AnimationThresholds from a JSON object under this capitalized key and
     * leaves it null when the key is missing.
     */
    public AnimationThresholds getAnimationThresholds() {
        return animationThresholds;
    }

    @SerializedName("AnimationThresholds")
    public AnimationThresholds animationThresholds;

    public String getTokenMultiplierInitial() {
        return tokenMultiplierInitial;
    }


    public String getTokenMultiplierFinal() {
        return tokenMultiplierFinal;
    }


    /**
     * Field and getter names say token while the keys say entry; search by key when matching JSON.
     */
    @SerializedName("entry_multiplier_initial")
    public String tokenMultiplierInitial;


    @SerializedName("entry_multiplier_final")
    public String tokenMultiplierFinal;

    public String getSweepRules() {
        return sweepRules;
    }

    /**
     * Holds an identifier for the sweepstakes rules, not the rules text.
     */
    @SerializedName("pch_app_sweeps_rules_id")
    public String sweepRules;

    /**
     * The initializer runs when Gson creates Content through its implicit no-argument constructor,
     * so a missing key keeps false; the method below shares this field's name, which Java allows.
     */
    @SerializedName("check_eligibility")
    public boolean checkEligibility = false;

    public boolean checkEligibility() {
        return checkEligibility;
    }

}
