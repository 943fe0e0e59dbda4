/*
 * Holds the app configuration that Gson builds from a JSON response. Each public field is bound to
 * the JSON key named in its annotation, and each getter returns its field unchanged. Nested
 * objects and lists, such as Messaging, MenuLinks, Revenue, V26Config, Ads, PostrollBonusSweeps
 * and MetaAction, are filled by the same parse. When a key is missing, object, list and boxed
 * fields stay null and int fields stay 0, so readers must handle both. set_vipMessage is the only
 * setter; every other value is meant to be read after parsing.
 */
package pch.apps.pchsweeps.mvp.model.app_load;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class AppData {
    /**
     * Gson matches each field below by the string in its annotation, not by the field name.
     * Renaming a field leaves parsing unchanged, but editing the annotation string breaks the
     * match with the payload.
     */
    @SerializedName("appId")
    public String _appId;

    @SerializedName("appExpiration")
    public String _appExpiration;

    @SerializedName("privacyUrl")
    public String _privacyUrl;

    @SerializedName("leanPlumId")
    public String _leanPlumId;

    /**
     * This is a boxed Boolean, so it stays null when the key is absent. Code that unboxes it into
     * a boolean must check for null first, or it throws a NullPointerException. The same holds for
     * every Boolean field in this class.
     */
    @SerializedName("leanPlumEnabled")
    public Boolean _leanPlumEnabled;

    @SerializedName("leanPlumProdKey")
    public String _leanPlumProdKey;

    @SerializedName("leanPlumDevKey")
    public String _leanPlumDevKey;

    @SerializedName("resetPasswordUrl")
    public String _resetPasswordUrl;

    @SerializedName("assetHostUrl")
    public String _assetHostUrl;

    /**
     * This is a primitive int, so a missing key leaves 0 rather than null. A zero here cannot be
     * told apart from a value that was never sent.
     */
    @SerializedName("assetCacheLifetime")
    public int _assetCacheLifetime;

    @SerializedName("redeemUrl")
    public String _redeemUrl;

    @SerializedName("redeemProductUrl")
    public String _redeemProductUrl;

    @SerializedName("redeemFeedUrl")
    public String _redeemFeedUrl;

    /**
     * It is read from a key with an Android suffix, so the field holds the Android value even
     * though its name is platform-neutral. The required version on the next field is read the same
     * way.
     */
    @SerializedName("pch_app_current_version__android")
    public String _currentVersion;

    @SerializedName("pch_app_required_version__android")
    public String _requiredVersion;

    @SerializedName("sweepTokenHeader")
    public String _sweepTokenHeader;

    @SerializedName("sweepTokenMessage")
    public String _sweepTokenMessage;

    @SerializedName("appleId")
    public String _appleId;

    @SerializedName("appleStoreUrl")
    public String _appleStoreUrl;

    @SerializedName("googleStoreUrl")
    public String _googleStoreUrl;

    @SerializedName("logFile")
    public String _logFile;

    @SerializedName("logTargets")
    public String _logTargets;

    /**
     * Gson builds this list from a JSON array of integers. A missing key leaves it null and an
     * empty array gives an empty list, so code that indexes into it must guard against both.
     */
    @SerializedName("offerWallFrequency")
    public List<Integer> _offerWallFrequency;

    @SerializedName("sweepsRewardFrequency")
    public List<Integer> _sweepsRewardFrequency;

    @SerializedName("sweepsWinnerNameLocation")
    public String _sweepsWinnerNameLocation;

    /**
     * Gson parses nested objects recursively using their own annotated fields. A missing or null
     * key leaves the reference null.
     */
    @SerializedName("messaging")
    public Messaging _messaging;

    @SerializedName("menuLinks")
    public MenuLinks _menuLinks;

    @SerializedName("revenue")
    public List<Revenue> _revenue;

    @SerializedName("trusteEnabled")
    public Boolean _trusteEnabled;

    @SerializedName("trusteHasClientPrefUrl")
    public Boolean _trusteHasClientPrefUrl;

    @SerializedName("trusteReturnUrl")
    public String _trusteReturnUrl;

    @SerializedName("trusteAppId")
    public String _trusteAppId;

    @SerializedName("trusteAccessToken")
    public String _trusteAccessToken;

    @SerializedName("trusteRefreshToken")
    public String _trusteRefreshToken;

    @SerializedName("trusteSignedClientId")
    public String _trusteSignedClientId;

    @SerializedName("FBShareUrl")
    public String _FBShareUrl;

    @SerializedName("tokenHistoryUrl")
    public String _tokenHistoryUrl;

    @SerializedName("tokenRewardUrl")
    public String _tokenRewardUrl;

    @SerializedName("appsFlyerEnabled")
    public Boolean _appsFlyerEnabled;

    /**
     * Several settings come as iOS and Android pairs read from separate keys. Both values are
     * parsed on every load whatever the platform.
     */
    @SerializedName("appsFlyerIOSKey")
    public String _appsFlyerIOSKey;

    @SerializedName("appsFlyerAndroidKey")
    public String _appsFlyerAndroidKey;

    @SerializedName("appsFlyerUserRecognition")
    public Boolean _appsFlyerUserRecognition;

    @SerializedName("clearCacheVersionIOS")
    public String _clearCacheVersionIOS;

    @SerializedName("clearCacheVersionAndroid")
    public String _clearCacheVersionAndroid;

    @SerializedName("v26_config")
    public V26Config _v26_Config;

    @SerializedName("lobbyMaxTiles")
    public int _lobbyMaxTiles;

    @SerializedName("gcmSenderId")
    public String _gcmSenderId;

    /**
     * Unlike most fields here, this one has no leading underscore, and its getter drops the
     * underscore prefix too. The same applies to the other fields without an underscore further
     * down.
     */
    @SerializedName("pch_app__tokenstatusmoreurl")
    public String tokenStatusMoreUrl;

    @SerializedName("ads")
    public List<Ads> _ads;

    @SerializedName("nativexAndroidId")
    public String _nativexAndroidId;

    @SerializedName("nativexIOSId")
    public String _nativexIOSId;

    @SerializedName("fyberAndroidAppId")
    public String _fyberAndroidAppId;

    @SerializedName("fyberIOSAppId")
    public String _fyberIOSAppId;

    @SerializedName("vungleAndroidAppId")
    public String _vungleAndroidAppId;

    @SerializedName("vungleIOSAppId")
    public String _vungleIOSAppId;

    /**
     * This is a boxed Long read from the autopop_close_time key under a different field name. It
     * is null when the key is absent, so check it before unboxing into a long.
     */
    @SerializedName("autopop_close_time")
    public Long rewardePopUpAutoCloseTime;

    @SerializedName("maidpassthroughid")
    public String _maidpassthroughid;

    /**
     * This is a primitive int like the lobby tile count, so an absent key reads as 0 rather than
     * null.
     */
    @SerializedName("recentWinnerDisplayMinInterval")
    public int _recentWinnerDisplayMinInterval;

    @SerializedName("postrollBonusSweeps")
    public List<PostrollBonusSweeps> _postrollBonusSweeps;

    @SerializedName("metaActions")
    public List<MetaAction> _metaActions;

    /**
     * The getter returns this boxed value unchanged, so a missing key gives null, not false.
     */
    @SerializedName("is_maintenance_mode_active")
    public Boolean isMaintenanceModeActive;

    @SerializedName("pch_app__baseurl")
    public String baseURL;

    @SerializedName("pch_app__appnexusbaseurl")
    public String appNexusBaseUrl;

    @SerializedName("vipMessage")
    public String _vipMessage;

    @SerializedName("repeatVisitDays")
    public int _repeatVisitDays;

    public String getAppNexusBaseUrl() {
        return appNexusBaseUrl;
    }

    public String getBaseURL() {
        return baseURL;
    }

    public Boolean getMaintenanceModeActive() {
        return isMaintenanceModeActive;
    }

    public Long getRewardePopUpAutoCloseTime() {
        return rewardePopUpAutoCloseTime;
    }

    public String getTokenStatusMoreUrl() {
        return tokenStatusMoreUrl;
    }

    public String get_FBShareUrl() {
        return _FBShareUrl;
    }

    /**
     * Getters return the stored reference itself. Lists and nested objects handed out are the same
     * instances held here, and changes made through them show up in this object.
     */
    public List<Ads> get_ads() {
        return _ads;
    }

    public String get_appExpiration() {
        return _appExpiration;
    }

    public String get_appId() {
        return _appId;
    }

    public String get_appleId() {
        return _appleId;
    }

    public String get_appleStoreUrl() {
        return _appleStoreUrl;
    }

    public String get_appsFlyerAndroidKey() {
        return _appsFlyerAndroidKey;
    }

    public Boolean get_appsFlyerEnabled() {
        return _appsFlyerEnabled;
    }

    public String get_appsFlyerIOSKey() {
        return _appsFlyerIOSKey;
    }

    public Boolean get_appsFlyerUserRecognition() {
        return _appsFlyerUserRecognition;
    }

    public int get_assetCacheLifetime() {
        return _assetCacheLifetime;
    }

    public String get_assetHostUrl() {
        return _assetHostUrl;
    }

    public String get_clearCacheVersionAndroid() {
        return _clearCacheVersionAndroid;
    }

    public String get_clearCacheVersionIOS() {
        return _clearCacheVersionIOS;
    }

    public String get_currentVersion() {
        return _currentVersion;
    }

    public String get_fyberAndroidAppId() {
        return _fyberAndroidAppId;
    }

    public String get_fyberIOSAppId() {
        return _fyberIOSAppId;
    }

    public String get_gcmSenderId() {
        return _gcmSenderId;
    }

    public String get_googleStoreUrl() {
        return _googleStoreUrl;
    }

    public String get_leanPlumDevKey() {
        return _leanPlumDevKey;
    }

    public Boolean get_leanPlumEnabled() {
        return _leanPlumEnabled;
    }

    public String get_leanPlumId() {
        return _leanPlumId;
    }

    public String get_leanPlumProdKey() {
        return _leanPlumProdKey;
    }

    public int get_lobbyMaxTiles() {
        return _lobbyMaxTiles;
    }

    public String get_logFile() {
        return _logFile;
    }

    public String get_logTargets() {
        return _logTargets;
    }

    public String get_maidpassthroughid() {
        return _maidpassthroughid;
    }

    public MenuLinks get_menuLinks() {
        return _menuLinks;
    }

    public Messaging get_messaging() {
        return _messaging;
    }

    public List<MetaAction> get_metaActions() {
        return _metaActions;
    }

    public String get_nativexAndroidId() {
        return _nativexAndroidId;
    }

    public String get_nativexIOSId() {
        return _nativexIOSId;
    }

    public List<Integer> get_offerWallFrequency() {
        return _offerWallFrequency;
    }

    public List<PostrollBonusSweeps> get_postrollBonusSweeps() {
        return _postrollBonusSweeps;
    }

    public String get_privacyUrl() {
        return _privacyUrl;
    }

    public int get_recentWinnerDisplayMinInterval() {
        return _recentWinnerDisplayMinInterval;
    }

    public String get_redeemFeedUrl() {
        return _redeemFeedUrl;
    }

    public String get_redeemProductUrl() {
        return _redeemProductUrl;
    }

    public String get_redeemUrl() {
        return _redeemUrl;
    }

    /**
     * This is a primitive int, so a missing repeatVisitDays key gives 0.
     */
    public int get_repeatVisitDays() {
        return _repeatVisitDays;
    }

    public String get_requiredVersion() {
        return _requiredVersion;
    }

    public String get_resetPasswordUrl() {
        return _resetPasswordUrl;
    }

    public List<Revenue> get_revenue() {
        return _revenue;
    }

    public String get_sweepTokenHeader() {
        return _sweepTokenHeader;
    }

    public String get_sweepTokenMessage() {
        return _sweepTokenMessage;
    }

    public List<Integer> get_sweepsRewardFrequency() {
        return _sweepsRewardFrequency;
    }

    public String get_sweepsWinnerNameLocation() {
        return _sweepsWinnerNameLocation;
    }

    public String get_tokenHistoryUrl() {
        return _tokenHistoryUrl;
    }

    public String get_tokenRewardUrl() {
        return _tokenRewardUrl;
    }

    public String get_trusteAccessToken() {
        return _trusteAccessToken;
    }

    public String get_trusteAppId() {
        return _trusteAppId;
    }

    public Boolean get_trusteEnabled() {
        return _trusteEnabled;
    }

    public Boolean get_trusteHasClientPrefUrl() {
        return _trusteHasClientPrefUrl;
    }

    public String get_trusteRefreshToken() {
        return _trusteRefreshToken;
    }

    public String get_trusteReturnUrl() {
        return _trusteReturnUrl;
    }

    public String get_trusteSignedClientId() {
        return _trusteSignedClientId;
    }

    public V26Config get_v26_Config() {
        return _v26_Config;
    }

    public String get_vipMessage() {
        return _vipMessage;
    }

    public String get_vungleAndroidAppId() {
        return _vungleAndroidAppId;
    }

    public String get_vungleIOSAppId() {
        return _vungleIOSAppId;
    }

    /**
     * This is the only setter in the class, letting code replace the message after parsing. The
     * field is also public, so it can be assigned directly as well.
     */
    public void set_vipMessage(String _vipMessage) {
        this._vipMessage = _vipMessage;
    }
}
