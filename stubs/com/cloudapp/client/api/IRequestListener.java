// Stand-in for the cloud streaming SDK's request listener (upload is not supported, so never called).
package com.cloudapp.client.api;

public interface IRequestListener {
}
