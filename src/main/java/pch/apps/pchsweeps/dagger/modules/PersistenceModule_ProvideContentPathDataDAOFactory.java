/*
 * Supplies the ContentPathDataDAO by calling PersistenceModule.provideContentPathDataDAO with no
 * arguments; it is the only factory here that takes no providers.
 */
package pch.apps.pchsweeps.dagger.modules;

import com.robinhood.ticker.TickerUtils;

import dagger.internal.Factory;

import pch.apps.pchsweeps.persistence.content_path_data.ContentPathDataDAO;

public final class PersistenceModule_ProvideContentPathDataDAOFactory implements Factory {
  public final PersistenceModule module;

  public PersistenceModule_ProvideContentPathDataDAOFactory(PersistenceModule module) {
    this.module = module;
  }

  @Override
  public Object get() {
    // The result is null-checked and returned; each get() asks the module again.
    ContentPathDataDAO provided = module.provideContentPathDataDAO();
    TickerUtils.requireNonNullWithMessage(provided, "Cannot return null from a non-@Nullable @Provides method");
    return provided;
  }
}
