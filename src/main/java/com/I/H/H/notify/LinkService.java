package com.I.H.H.notify;

/**
 * The pages the licence prompts open: where to buy or renew a product, and where to read about it.
 */
public interface LinkService {
   String helpUrl(String productCode);

   String defaultHelpUrl();

   String browseUrl(String productCode);

   String defaultBrowseUrl();
}
