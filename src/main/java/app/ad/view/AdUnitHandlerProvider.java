/*
 * An AdProvider that also exposes its ad-unit view handlers as a raw Map.
 */
package app.ad.view;

import java.util.Map;

import ads.AdProvider;

public interface AdUnitHandlerProvider extends AdProvider {

    Map getAdUnitViewHandlers();
}
