package com.evrirex.common.display;

/**
 * ServicesFactory 找不到某个接口的实现时抛出
 */
public class ServiceNotFoundException extends Exception {

    public ServiceNotFoundException() {
        super("no service provider found");
    }

    public ServiceNotFoundException(String message) {
        super(message);
    }
}
