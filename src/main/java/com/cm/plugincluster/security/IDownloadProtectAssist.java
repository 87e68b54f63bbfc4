package com.cm.plugincluster.security;

/**
 * The security plugin's download protection, handed in through CoreCommonProxy.
 */
public interface IDownloadProtectAssist {

    void cloudControl();

    void versionControl();
}
