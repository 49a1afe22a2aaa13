/*
 * Holds the one shared logger, named ewlib, that ConfigWrapper reports file errors through.
 */
package empire.ewlib;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class EWLib {
    public static final Logger LOGGER = LoggerFactory.getLogger("ewlib");
}
