package com.norsavia.remoting.network;

import com.norsavia.remoting.Host;

import java.io.IOException;

public interface IConnectionFactory {
    IConnection getConnection(String address, Host host) throws IOException;
}
