// Stand-in for the Uniview SDK's com.uniview.airimos.parameter.LoginParam: the video server and account to log in with.
package com.uniview.airimos.parameter;

public class LoginParam {
    private String server;
    private int port;
    private String userName;
    private String password;

    public String getServer() {
        return server;
    }

    public void setServer(String server) {
        this.server = server;
    }

    public int getPort() {
        return port;
    }

    public void setPort(int port) {
        this.port = port;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }
}
