/*
 * Gson fills an Action from the app-load JSON: each annotated field takes the value under its
 * @SerializedName key, and the unannotated ones are matched by their field names under Gson's
 * default naming. All fields are public, so the accessors below add nothing beyond reading or
 * writing them. A missing key leaves an object field null and a primitive field at 0 or false,
 * which is why some flags are boxed. Parcelling reports no special contents.
 */
package pch.apps.pchsweeps.mvp.model.app_load;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import pch.apps.pchsweeps.mvp.model.slot_machines.frames.FramesResponse;

/**
 * One action of a content path in the app-load config. The controller named by _actionController
 * runs it; the other fields configure that controller. Subclasses such as MenuLink parcel their own
 * fields.
 */
public class Action implements Parcelable {

    /**
     * A missing or JSON-null id stays 0, because Gson skips null for primitive fields, so 0 here
     * cannot be told apart from an absent id; _status behaves the same way.
     */
    @SerializedName("id")
    public int _id;

    @SerializedName("name")
    public String _name;

    @SerializedName("actionName")
    public String _actionName;

    @SerializedName("actionController")
    public String _actionController;

    @SerializedName("actionUrl")
    public String _actionUrl;

    @SerializedName("credentials")
    public String _credentials;

    @SerializedName("factsUrl")
    public String _factsUrl;

    @SerializedName("rulesUrl")
    public String _rulesUrl;

    @SerializedName("featureIcon")
    public String _featureIcon;

    @SerializedName("tileIcon")
    public String _tileIcon;

    @SerializedName("status")
    public int _status;

    @SerializedName("urlReference")
    public String urlReference;

    /**
     * The popup fields come as numbered pairs, an action, a text and a button label for 1 and for
     * 2, plus two images; each is a raw String and null when its key is absent.
     */
    @SerializedName("popupAction1")
    public String popupAction1;

    @SerializedName("popupAction2")
    public String popupAction2;

    @SerializedName("popupText1")
    public String popupText1;

    @SerializedName("popupText2")
    public String popupText2;

    @SerializedName("popupBtnLabel1")
    public String popupBtnLabel1;

    @SerializedName("popupBtnLabel2")
    public String popupBtnLabel2;

    @SerializedName("popupBackgroundImage")
    public String popupBackgroundImage;

    @SerializedName("popupHeaderImage")
    public String popupHeaderImage;

    /**
     * Held as a String: Gson's String reading turns a JSON true or false into the text true or
     * false and a JSON number into its digits, so callers compare text, where TRUE and true
     * differ.
     */
    @SerializedName("popupCloseEnabled")
    public String popupCloseEnabled;

    @SerializedName("pendingPathName")
    public String pendingPathName;

    @SerializedName("storeRedirectContentPath")
    public String storeRedirectContentPath;

    /**
     * Numeric in meaning but read as text, as with popupCloseEnabled; turning it into a number
     * needs a parse that fails on empty or non-numeric text.
     */
    @SerializedName("slotRoundNumber")
    public String slotRoundNumber;

    @SerializedName("screenOrientation")
    public String screenOrientation;

    @SerializedName("gameNumber")
    public String gameNumber;

    @SerializedName("userTypePermission")
    public String userTypePermission;

    @SerializedName("slotInstantWinValue")
    public String slotInstantWinValue;

    /**
     * Three asset bundle URLs, one per 1x, 2x and 3x key; this class stores all three and never
     * picks one.
     */
    @SerializedName("slotAssetsBundleUrl1x")
    public String slotAssetsBundleUrl1x;

    @SerializedName("slotAssetsBundleUrl2x")
    public String slotAssetsBundleUrl2x;

    @SerializedName("slotAssetsBundleUrl3x")
    public String slotAssetsBundleUrl3x;

    @SerializedName("scSmallTile")
    public String scSmallTile;

    @SerializedName("scBigTile")
    public String scBigTile;

    @SerializedName("scBackground")
    public String scBackground;

    @SerializedName("sbgPackageDir")
    public String sbgPackageDir;

    @SerializedName("iwPackageDir")
    public String iwPackageDir;

    @SerializedName("missionBonusName")
    public String missionBonusName;

    // The sweeps entry animation: counter start and end, its message and the sweeps submitted.
    public String start;
    public String end;
    public String message;
    /**
     * Unannotated like the fields above it, so Gson reads it from a key spelled sweepsSubmit; each
     * JSON number becomes an Integer element, a JSON null element stays null, and a missing key
     * leaves the whole list null.
     */
    public List<Integer> sweepsSubmit;

    // The full-screen sweep's look and texts.
    public String pchAppBackgroundGradientStart;
    /**
     * Also unannotated, so each of these eight comes from the key that matches its field name
     * exactly; colours and texts stay raw Strings with no parsing here.
     */
    public String pchAppBackgroundGradientEnd;
    public String pchAppFsSweepsLine1;
    public String pchAppFsSweepsLine2;
    public String pchAppImageRectangle;
    public String pchAppButtonText;
    public String pchAppButtonTextColor;
    public String pchAppButtonBorderColor;

    @SerializedName("appIdAndroid")
    public String appIdAndroid;

    /**
     * The subscreen-complete group describes a primary and a secondary button, each with a text,
     * an action and text, border and background colours, next to the headline, subtext and image;
     * all are raw Strings.
     */
    @SerializedName("subscreenCompleteHeadline")
    public String subscreenCompleteHeadline;

    @SerializedName("subscreenCompleteSubtext")
    public String subscreenCompleteSubtext;

    @SerializedName("subscreenCompleteImageUrl")
    public String subscreenCompleteImageUrl;

    @SerializedName("subscreenCompleteButtonText")
    public String subscreenCompleteButtonText;

    @SerializedName("subscreenCompleteButtonAction")
    public String subscreenCompleteButtonAction;

    @SerializedName("subscreenCompleteButtonTextColor")
    public String subscreenCompleteButtonTextColor;

    @SerializedName("subscreenCompleteButtonBorderColor")
    public String subscreenCompleteButtonBorderColor;

    @SerializedName("subscreenCompleteButtonBackgroundColor")
    public String subscreenCompleteButtonBackgroundColor;

    @SerializedName("subscreenCompleteSecondaryButtonText")
    public String subscreenCompleteSecondaryButtonText;

    @SerializedName("subscreenCompleteSecondaryButtonAction")
    public String subscreenCompleteSecondaryButtonAction;

    @SerializedName("subscreenCompleteSecondaryButtonTextColor")
    public String subscreenCompleteSecondaryButtonTextColor;

    @SerializedName("subscreenCompleteSecondaryButtonBorderColor")
    public String subscreenCompleteSecondaryButtonBorderColor;

    @SerializedName("subscreenCompleteSecondaryButtonBackgroundColor")
    public String subscreenCompleteSecondaryButtonBackgroundColor;

    /**
     * Ad server settings come in plain and A-suffixed twins read from separate keys: primary,
     * secondary, rewarded primary and rewarded secondary each have a server and a placement id,
     * sixteen Strings in all; nothing in this class chooses between a field and its twin.
     */
    @SerializedName("primaryAdserver")
    public String primaryAdserver;

    @SerializedName("primaryAdserverA")
    public String primaryAdserverA;

    @SerializedName("primaryAdserverPlacementId")
    public String primaryAdserverPlacementId;

    @SerializedName("primaryAdserverPlacementIdA")
    public String primaryAdserverPlacementIdA;

    @SerializedName("secondaryAdserver")
    public String secondaryAdserver;

    @SerializedName("secondaryAdserverA")
    public String secondaryAdserverA;

    @SerializedName("secondaryAdserverPlacementId")
    public String secondaryAdserverPlacementId;

    @SerializedName("secondaryAdserverPlacementIdA")
    public String secondaryAdserverPlacementIdA;

    @SerializedName("rewardedPrimaryAdserver")
    public String rewardedPrimaryAdserver;

    @SerializedName("rewardedPrimaryAdserverA")
    public String rewardedPrimaryAdserverA;

    @SerializedName("rewardedPrimaryAdserverPlacementId")
    public String rewardedPrimaryAdserverPlacementId;

    @SerializedName("rewardedPrimaryAdserverPlacementIdA")
    public String rewardedPrimaryAdserverPlacementIdA;

    @SerializedName("rewardedSecondaryAdserver")
    public String rewardedSecondaryAdserver;

    @SerializedName("rewardedSecondaryAdserverA")
    public String rewardedSecondaryAdserverA;

    @SerializedName("rewardedSecondaryAdserverPlacementId")
    public String rewardedSecondaryAdserverPlacementId;

    @SerializedName("rewardedSecondaryAdserverPlacementIdA")
    public String rewardedSecondaryAdserverPlacementIdA;

    /**
     * Read from a JSON array of numbers; a missing key leaves null rather than an empty array, so
     * a caller checks for null before reading its length or elements.
     */
    @SerializedName("slotLeftAnimationDelay")
    public int[] slotLeftAnimationDelay;

    @SerializedName("slotRightAnimationDelay")
    public int[] slotRightAnimationDelay;

    @SerializedName("slotReelColor1")
    public String slotReelColor1;

    @SerializedName("slotReelColor2")
    public String slotReelColor2;

    @SerializedName("slotReelColor3")
    public String slotReelColor3;

    /**
     * Boxed, so an absent or null key stays null and is distinct from a machine id of 0.
     */
    @SerializedName("slotBackendMachineId")
    public Integer slotBackendMachineId;

    /**
     * Boolean wrappers keep three states: null when the key is absent, then true or false;
     * unboxing one in Java without a null check throws NullPointerException.
     */
    @SerializedName("replaceParameters")
    public Boolean replaceParameters;

    @SerializedName("doublerFilter")
    public Boolean doublerFilter;

    /**
     * A list like sweepsSubmit: null when missing, one Integer per JSON number.
     */
    @SerializedName("firstTournamentSweepEntries")
    public List<Integer> firstTournamentSweepEntries;

    /**
     * Parsed as a nested object by FramesResponse's own field mapping; null when the key is
     * missing.
     */
    @SerializedName("reelSpriteConfig")
    public FramesResponse reelSpriteConfig;

    /**
     * Six boxed flags as plain and A twins, one pair each for no cache, over the decline limit and
     * play limit exceeded; their getters return the wrappers as stored, null included.
     */
    @SerializedName("failOverToInterstitialIfNoCache")
    public Boolean failOverToInterstitialIfNoCache;

    @SerializedName("failOverToInterstitialIfNoCacheA")
    public Boolean failOverToInterstitialIfNoCacheA;

    @SerializedName("failOverToInterstitialIfOverDeclineLimit")
    public Boolean failOverToInterstitialIfOverDeclineLimit;

    @SerializedName("failOverToInterstitialIfOverDeclineLimitA")
    public Boolean failOverToInterstitialIfOverDeclineLimitA;

    @SerializedName("failOverToInterstitialIfPlayLimitExceeded")
    public Boolean failOverToInterstitialIfPlayLimitExceeded;

    @SerializedName("failOverToInterstitialIfPlayLimitExceededA")
    public Boolean failOverToInterstitialIfPlayLimitExceededA;

    /**
     * Primitive flags, unlike those above: an absent key reads as false, the same as an explicit
     * false, so absence cannot be detected here.
     */
    @SerializedName("rewarded")
    public boolean rewarded;

    @SerializedName("loopContentPath")
    public boolean loopContentPath;

    @SerializedName("synchronous")
    public boolean synchronous;

    @SerializedName("removeTID")
    public boolean removeTID;

    /**
     * The underscore accessors read and write the same public fields Gson fills; setting through
     * them or assigning the field directly has the same effect, and neither validates.
     */
    public int get_id() {
        return _id;
    }

    public void set_id(int _id) {
        this._id = _id;
    }

    public String get_name() {
        return _name;
    }

    public void set_name(String _name) {
        this._name = _name;
    }

    public String get_actionName() {
        return _actionName;
    }

    public void set_actionName(String _actionName) {
        this._actionName = _actionName;
    }

    public String get_actionController() {
        return _actionController;
    }

    public void set_actionController(String _actionController) {
        this._actionController = _actionController;
    }

    public String get_actionUrl() {
        return _actionUrl;
    }

    public void set_actionUrl(String _actionUrl) {
        this._actionUrl = _actionUrl;
    }

    public String get_credentials() {
        return _credentials;
    }

    public void set_credentials(String _credentials) {
        this._credentials = _credentials;
    }

    /**
     * _factsUrl and _rulesUrl have getters only, yet their public fields can still be assigned.
     */
    public String get_factsUrl() {
        return _factsUrl;
    }

    public String get_rulesUrl() {
        return _rulesUrl;
    }

    public String get_featureIcon() {
        return _featureIcon;
    }

    public void set_featureIcon(String _featureIcon) {
        this._featureIcon = _featureIcon;
    }

    public String get_tileIcon() {
        return _tileIcon;
    }

    public void set_tileIcon(String _tileIcon) {
        this._tileIcon = _tileIcon;
    }

    public int get_status() {
        return _status;
    }

    public void set_status(int _status) {
        this._status = _status;
    }

    /**
     * The getters from here on return each stored value unchanged, null when the JSON lacked its
     * key.
     */
    public String getStoreRedirectContentPath() {
        return storeRedirectContentPath;
    }

    public String getMissionBonusName() {
        return missionBonusName;
    }

    public String getAppIdAndroid() {
        return appIdAndroid;
    }

    public String getSubscreenCompleteHeadline() {
        return subscreenCompleteHeadline;
    }

    public String getSubscreenCompleteSubtext() {
        return subscreenCompleteSubtext;
    }

    public String getSubscreenCompleteImageUrl() {
        return subscreenCompleteImageUrl;
    }

    public String getSubscreenCompleteButtonText() {
        return subscreenCompleteButtonText;
    }

    public String getSubscreenCompleteButtonAction() {
        return subscreenCompleteButtonAction;
    }

    public String getSubscreenCompleteButtonTextColor() {
        return subscreenCompleteButtonTextColor;
    }

    public String getSubscreenCompleteButtonBorderColor() {
        return subscreenCompleteButtonBorderColor;
    }

    public String getSubscreenCompleteButtonBackgroundColor() {
        return subscreenCompleteButtonBackgroundColor;
    }

    public String getSubscreenCompleteSecondaryButtonText() {
        return subscreenCompleteSecondaryButtonText;
    }

    public String getSubscreenCompleteSecondaryButtonAction() {
        return subscreenCompleteSecondaryButtonAction;
    }

    public String getSubscreenCompleteSecondaryButtonTextColor() {
        return subscreenCompleteSecondaryButtonTextColor;
    }

    public String getSubscreenCompleteSecondaryButtonBorderColor() {
        return subscreenCompleteSecondaryButtonBorderColor;
    }

    public String getSubscreenCompleteSecondaryButtonBackgroundColor() {
        return subscreenCompleteSecondaryButtonBackgroundColor;
    }

    public String getPrimaryAdserver() {
        return primaryAdserver;
    }

    public String getPrimaryAdserverA() {
        return primaryAdserverA;
    }

    public String getPrimaryAdserverPlacementId() {
        return primaryAdserverPlacementId;
    }

    public String getPrimaryAdserverPlacementIdA() {
        return primaryAdserverPlacementIdA;
    }

    public String getSecondaryAdserver() {
        return secondaryAdserver;
    }

    public String getSecondaryAdserverA() {
        return secondaryAdserverA;
    }

    public String getSecondaryAdserverPlacementId() {
        return secondaryAdserverPlacementId;
    }

    public String getSecondaryAdserverPlacementIdA() {
        return secondaryAdserverPlacementIdA;
    }

    public String getRewardedPrimaryAdserver() {
        return rewardedPrimaryAdserver;
    }

    public String getRewardedPrimaryAdserverA() {
        return rewardedPrimaryAdserverA;
    }

    public String getRewardedPrimaryAdserverPlacementId() {
        return rewardedPrimaryAdserverPlacementId;
    }

    public String getRewardedPrimaryAdserverPlacementIdA() {
        return rewardedPrimaryAdserverPlacementIdA;
    }

    public String getRewardedSecondaryAdserver() {
        return rewardedSecondaryAdserver;
    }

    public String getRewardedSecondaryAdserverA() {
        return rewardedSecondaryAdserverA;
    }

    public String getRewardedSecondaryAdserverPlacementId() {
        return rewardedSecondaryAdserverPlacementId;
    }

    public String getRewardedSecondaryAdserverPlacementIdA() {
        return rewardedSecondaryAdserverPlacementIdA;
    }

    /**
     * Returns the wrapper itself; a Java caller testing it in an if must handle null first, since
     * unboxing null throws NullPointerException.
     */
    public Boolean getFailOverToInterstitialIfNoCache() {
        return failOverToInterstitialIfNoCache;
    }

    public Boolean getFailOverToInterstitialIfNoCacheA() {
        return failOverToInterstitialIfNoCacheA;
    }

    public Boolean getFailOverToInterstitialIfOverDeclineLimit() {
        return failOverToInterstitialIfOverDeclineLimit;
    }

    public Boolean getFailOverToInterstitialIfOverDeclineLimitA() {
        return failOverToInterstitialIfOverDeclineLimitA;
    }

    public Boolean getFailOverToInterstitialIfPlayLimitExceeded() {
        return failOverToInterstitialIfPlayLimitExceeded;
    }

    public Boolean getFailOverToInterstitialIfPlayLimitExceededA() {
        return failOverToInterstitialIfPlayLimitExceededA;
    }

    public void setRewarded(boolean rewarded) {
        this.rewarded = rewarded;
    }

    public boolean isLoopContentPath() {
        return loopContentPath;
    }

    public void setLoopContentPath(boolean loopContentPath) {
        this.loopContentPath = loopContentPath;
    }

    /**
     * The primitive getters return false when the key was missing.
     */
    public boolean isSynchronous() {
        return synchronous;
    }

    public boolean isRemoveTID() {
        return removeTID;
    }

    /**
     * 0 tells Android that the parcelled contents include no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }
}
