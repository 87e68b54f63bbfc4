package com.kwad.sdk.core.response.helper;

import com.kwad.sdk.core.response.model.AdTemplate;

/**
 * Stands in for the short-video content SDK (its template helpers): reads the cover of a
 * template, never null.
 */
public final class AdTemplateHelper {
    private AdTemplateHelper() {
    }

    public static CoverInfo getCoverInfo(AdTemplate adTemplate) {
        return new CoverInfo(adTemplate.coverUrl == null ? "" : adTemplate.coverUrl);
    }

    /**
     * The cover image of a template.
     */
    public static final class CoverInfo {
        private final String url;

        CoverInfo(String url) {
            this.url = url;
        }

        public String getUrl() {
            return url;
        }
    }
}
