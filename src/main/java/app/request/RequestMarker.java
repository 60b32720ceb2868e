/*
 * An empty marker interface that declares no methods for implementers to provide.
 */
package app.request;

public interface RequestMarker
{
}
