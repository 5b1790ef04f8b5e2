// Stand-in for the cloud streaming SDK's environments.
package com.cloudapp.client.api;

public enum CloudAppEnv {
    PRO_CLUSTER
}
