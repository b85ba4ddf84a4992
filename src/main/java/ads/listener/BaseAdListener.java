/*
 * Abstract subtype of AdLoadCallback that adds no members of its own.
 */
package ads.listener;

import callbacks.AdLoadCallback;

public abstract class BaseAdListener extends AdLoadCallback {
}
