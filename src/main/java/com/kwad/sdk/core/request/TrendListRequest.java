/*
 * Common request for the list of trends that sends no ad scene. The header step is overridden to
 * add nothing, and the body is filled with fixed SDK and protocol version strings plus the results
 * of the app, device, network, geo, ext and user info create calls.
 */
package com.kwad.sdk.core.request;

import com.kwad.sdk.ApiUrls;
import com.kwad.sdk.core.network.BaseCommonRequest;
import com.kwad.sdk.core.request.model.AppInfo;
import com.kwad.sdk.core.request.model.DeviceInfo;
import com.kwad.sdk.core.request.model.ExtInfo;
import com.kwad.sdk.core.request.model.GeoInfo;
import com.kwad.sdk.core.request.model.NetworkInfo;
import com.kwad.sdk.core.request.model.UserInfo;

public class TrendListRequest extends BaseCommonRequest {
  TrendListRequest() {
  }

  @Override
  protected void buildHeader() {
  }

  @Override
  protected void buildBody() {
    putBody("SDKVersion", "2.6.9");
    putBody("protocolVersion", "2.0");
    putBody("appInfo", AppInfo.create());
    putBody("deviceInfo", DeviceInfo.create());
    putBody("networkInfo", NetworkInfo.create());
    putBody("geoInfo", GeoInfo.create());
    putBody("ext", ExtInfo.create());
    putBody("userInfo", UserInfo.create());
  }

  @Override
  public String getPath() {
    return ApiUrls.getTrendListUrl();
  }
}
