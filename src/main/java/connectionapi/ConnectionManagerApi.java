package connectionapi;

import config.ConfigHolder;

/**
 * The pump connection manager as bound for injection.
 */
public interface ConnectionManagerApi extends ConfigHolder {
}
