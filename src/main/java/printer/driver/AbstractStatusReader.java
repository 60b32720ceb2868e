/*
 * Empty abstract base that status readers extend to implement StatusReader.
 */
package printer.driver;

import labels.printer.sdk.core.StatusReader;

public abstract class AbstractStatusReader implements StatusReader {
}
