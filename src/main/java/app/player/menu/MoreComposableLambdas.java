/*
 * Wraps the settings title and top bar bodies, ids 3 and 4, in ComposableContent holders created
 * once when the class loads.
 */
package app.player.menu;

import lambdas.ComposableContent;

public abstract class MoreComposableLambdas {

   public static final ComposableContent settingsTitle;
   public static final ComposableContent topBar;

   static {
      ComposableContent title = new ComposableContent(-1247181512, ComposableLambdaFactory.settingsTitleLambda, false);
      settingsTitle = title;
      ComposableContent bar = new ComposableContent(-858308395, ComposableLambdaFactory.topBarLambda, false);
      topBar = bar;
   }
}
