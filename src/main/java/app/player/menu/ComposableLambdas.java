/*
 * Wraps the two icon singletons and the blacklist-title singleton of ComposableLambdaFactory in
 * ComposableContent holders, each under its own fixed integer key, once when the class
 * initialises.
 */
package app.player.menu;

import lambdas.ComposableContent;

public abstract class ComposableLambdas {

   public static final ComposableContent folderOffIcon;
   public static final ComposableContent blacklistTitle;
   public static final ComposableContent filterListOffIcon;

   static {
      // Each holder pairs a distinct key with one factory singleton, and all three pass false as
      // the last argument.
      ComposableContent folderOff = new ComposableContent(-1973687909, ComposableLambdaFactory.folderOffIconLambda, false);
      folderOffIcon = folderOff;
      ComposableContent blacklist = new ComposableContent(56354546, ComposableLambdaFactory.blacklistTitleLambda, false);
      blacklistTitle = blacklist;
      ComposableContent filterListOff = new ComposableContent(1087395444, ComposableLambdaFactory.filterListOffIconLambda, false);
      filterListOffIcon = filterListOff;
   }
}
