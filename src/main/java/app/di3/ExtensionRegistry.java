package app.di3;

import com.pririrex.minimed.data.repository.KeyedRepository;

import java.util.HashSet;
import java.util.Set;

import app.version.DatabaseVersionStore;
import database.migration.Migration;
import database.migration.MigrationManager;
import database.migration.MigrationProvider;
import database.migration.MigrationProviderImpl;
import database.migration.MigrationTask;
import database.migration.MigrationVersionStore;

/**
 *  ExtensionRegistry 注册表，
 *  extensions set 集合，用于收集并存储 Migration 对象。
 */
public class ExtensionRegistry {

  /**
   * Kept in its own HashSet, so migrations that are equal by equals() are stored once.
   */
  private final Set<Migration> extensions = new HashSet<>();

  /**
   * 构造函数，接收一个 Set<Migration> 类型的参数，将其中的所有对象添加到 extensions 集合中。
   *
   * @param extensions Migration 集合
   */
  public ExtensionRegistry(Set<Migration> extensions) {
    // Copies the given set; later changes to that set do not reach this registry. A null set
    // throws NullPointerException.
    this.extensions.addAll(extensions);
  }

  /**
   * 此方法返回一个 DatabaseVersionStore 实例，将传入的 KeyedRepository 包装成 DatabaseVersionStore 。
   * */
  public MigrationVersionStore newRepositoryAdapter(KeyedRepository repository) {
    return new DatabaseVersionStore(repository);
  }

  /**
   * 将 manager 作为 MigrationTask 返回。
   */
  public MigrationTask asCompositeHook(MigrationManager manager) {
    return manager;
  }

  /**
   * 返回 extensions 集合。
   */
  public Set<Migration> getExtensions() {
    // Returns the internal set itself, so callers that modify it change the registry's contents.
    return extensions;
  }

  /**
   * 将 provider 作为 MigrationProvider 返回。
   */
  public MigrationProvider asCompositeSink(MigrationProviderImpl provider) {
    return provider;
  }
}
