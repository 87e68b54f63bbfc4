package com.kwad.sdk.core.response.model;

import com.kwad.sdk.core.network.BaseResultData;

/**
 * Stands in for the short-video content SDK (its response models): a photo's comments; no caller
 * reads more than the common result fields.
 */
public class CommentResponse extends BaseResultData {
}
