/*
 * Maps string names to ActionController instances passed to the constructor and hands one back on
 * request. The constructor fills a public HashMap once. getController logs the requested name,
 * looks it up, and returns the controller stored under "defaultController" when the name has no
 * entry. Lookups are exact and case-sensitive because they are plain HashMap keys.
 */
package pch.apps.pchsweeps.factories;

import java.util.HashMap;

import pch.apps.pchsweeps.controllers.base.ActionController;

import timber.log.Timber;

public class ActionControllerFactoryImpl implements ActionControllerFactory {
   /**
    * Keys are the fixed names set in the constructor; the map is public and mutable, so code
    * outside this class can add, replace or remove entries after construction.
    */
   public HashMap<String, ActionController> controllers = new HashMap<>();

   /**
    * Each argument is stored under its own key. A null argument is accepted by HashMap, and
    * getController then treats its key as missing and falls back to the default, just as for an
    * unknown name.
    */
   public ActionControllerFactoryImpl(ActionController defaultController,
                                      ActionController webController,
                                      ActionController adController,
                                      ActionController sweepsController,
                                      ActionController instantwinController,
                                      ActionController subscreenController,
                                      ActionController animationController,
                                      ActionController popupController,
                                      ActionController slotsController,
                                      ActionController resetContentPathController,
                                      ActionController refreshLeanPlumVariablesController,
                                      ActionController vipDropDownController,
                                      ActionController doublerModalController,
                                      ActionController pendingPathController,
                                      ActionController dailyPrizeNotificationsController,
                                      ActionController pchRewardsDropdownController,
                                      ActionController pchRewardsLevelUpDropdownController,
                                      ActionController bonusCompleteController,
                                      ActionController dailyPrizeMissionRewardController,
                                      ActionController storeLauncherController,
                                      ActionController userRegLevelController,
                                      ActionController newAppWallController) {
      this.controllers.put("defaultController", defaultController);
      this.controllers.put("WebController", webController);
      this.controllers.put("AdController", adController);
      this.controllers.put("SweepsController", sweepsController);
      this.controllers.put("InstantwinController", instantwinController);
      // Two keys share one instance, so "GameController" and "InstantwinController" both resolve
      // to instantwinController.
      this.controllers.put("GameController", instantwinController);
      this.controllers.put("SubscreenController", subscreenController);
      this.controllers.put("AnimationController", animationController);
      this.controllers.put("PopupController", popupController);
      this.controllers.put("SlotsController", slotsController);
      // Not every key ends in "Controller": "ResetContentPath", "DailyPrizeMissionReward" and
      // "BonusCompleteActionController" must be requested by exactly these strings.
      this.controllers.put("ResetContentPath", resetContentPathController);
      this.controllers.put("RefreshLeanPlumVariablesController", refreshLeanPlumVariablesController);
      this.controllers.put("VipDropDownController", vipDropDownController);
      this.controllers.put("DoublerModalController", doublerModalController);
      this.controllers.put("PendingPathController", pendingPathController);
      this.controllers.put("DailyPrizeNotificationsController", dailyPrizeNotificationsController);
      this.controllers.put("PCHRewardsDropDownController", pchRewardsDropdownController);
      this.controllers.put("PCHRewardsLevelUpDropDownController", pchRewardsLevelUpDropdownController);
      this.controllers.put("BonusCompleteActionController", bonusCompleteController);
      this.controllers.put("DailyPrizeMissionReward", dailyPrizeMissionRewardController);
      this.controllers.put("StoreLauncherController", storeLauncherController);
      this.controllers.put("UserRegLevelController", userRegLevelController);
      this.controllers.put("NewAppWallController", newAppWallController);
   }

   /**
    * Example: "GameController" returns instantwinController, while "gamecontroller" or a null name
    * finds no entry and returns the default. If defaultController itself was passed as null, any
    * unmatched name yields null.
    */
   public ActionController getController(String controllerName) {
      // Logs every lookup at debug level, including ones that end in the fallback.
      Timber.d("Tile setupController %s1", controllerName);
      ActionController controller = this.controllers.get(controllerName);
      // Unknown names fall back to the default controller
      return controller != null ? controller : this.controllers.get("defaultController");
   }
}
