package com.velnotix.ups.sears.config;

import org.springframework.context.annotation.AnnotationConfigApplicationContext;
import org.springframework.core.env.Environment;

/**
 * This class is used to support thread safe singleton Connection Config
 */
public class SearsConnectionConfigUtil {

    /**
     * Built eagerly during class initialization, which the JVM runs once, so the properties are
     * read a single time. Later edits to the file are not picked up.
     */
    private static SearsConnectionConfigUtil instance = new SearsConnectionConfigUtil();

    /**
     * 10000 ms is 10 seconds. This default applies when the property is missing, blank or not a
     * number.
     */
    private static final int DEFAULT_ISP_CONNECTION_TIMEOUT = 10000;
    private static final int DEFAULT_ISP_SOCKET_TIMEOUT     = 10000;

    /* Force default values they will be set bellow */
    int connectionTimeout = DEFAULT_ISP_CONNECTION_TIMEOUT;
    int socketTimeout     = DEFAULT_ISP_SOCKET_TIMEOUT;

    /* The properties file's values, where the inquiries' service credentials are read */
    private final Environment environment;

    /**
     * Constructor
     */
    private SearsConnectionConfigUtil(){

        AnnotationConfigApplicationContext ctx = getContext();

        // Get the timeout settings from the properties file
        if(ctx.containsBean("getIspConnectionTimeout")){
            // The bean name must match the method name in SearsConnectionConfig.
            String timeout = ctx.getBean("getIspConnectionTimeout",String.class);
            if(timeout != null && timeout.length() > 0){
                try{
                    // Any parse failure falls back to the default. Zero and negative numbers parse
                    // without error and are kept as given.
                    connectionTimeout = Integer.parseInt(timeout);
                }
                catch (Exception e){
                    connectionTimeout = DEFAULT_ISP_CONNECTION_TIMEOUT;
                }
            }
        }

        // Get the timeout settings from the properties file
        if(ctx.containsBean("getIspSocketTimeout")){
            String timeout = ctx.getBean("getIspSocketTimeout",String.class);
            if(timeout != null && timeout.length() > 0){
                try{
                    socketTimeout = Integer.parseInt(timeout);
                }
                catch (Exception e){
                    socketTimeout = DEFAULT_ISP_SOCKET_TIMEOUT;
                }
            }
        }

        // The environment keeps the file's values, and any system property of the same name, once
        // the context that only serves to read them is closed.
        environment = ctx.getEnvironment();
        ctx.close();

    }

    /** Builds a context from the java configuration class */
    private AnnotationConfigApplicationContext getContext(){
        AnnotationConfigApplicationContext ctx = new AnnotationConfigApplicationContext();
        ctx.register(SearsConnectionConfig.class);
        // refresh() must follow register(), or the configuration's beans are never created.
        ctx.refresh();
        return ctx;
    }

    /**
     * Returns a singleton instance of the Sears Connection Config Util object
     *
     * @return connection config object
     */
    public static SearsConnectionConfigUtil getInstance(){
        return instance;
    }

    /**
     * Get the connection timeout
     *
     * @return connection timeout
     */
    public int getConnectionTimeout(){
        return connectionTimeout;
    }

    /**
     * Get the socket timeout
     *
     * @return socket timeout
     */
    public int getSocketTimeout(){
        return socketTimeout;
    }

    /**
     * Get a service credential from the properties file
     *
     * @param name property name
     * @return credential, or null when the file has none
     */
    public String getCredential(String name){
        return environment.getProperty(name);
    }

}
