/*
 * Declares the access contract for a RealTimeSecLog managed object. String constants give its
 * attribute names, and numeric constants give length, size and value limits plus defaults. The
 * methods read and write each attribute, and every getter, setter and action takes a Coordinator
 * as its last argument and may throw MoAccessException. licenseState, status and extServerListInfo
 * have getters only, so this interface offers no way to write them.
 */
package se.elnolia.cello.security.mom;

import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.moframework.Struct;
import se.elnolia.cello.transaction.Coordinator;

public interface RealTimeSecLog
{
    public static final String REAL_TIME_SEC_LOG_ID = "RealTimeSecLogId";
    public static final String USER_LABEL = "userLabel";
    public static final int USER_LABEL_MIN_LENGTH = 0;
    public static final int USER_LABEL_MAX_LENGTH = 128;
    public static final String USER_LABEL_DEFAULT = "";
    public static final String EXT_SERVER_LIST_CONFIG = "extServerListConfig";
    /**
     * extServerListConfig holds 0 to 2 Struct entries, and its empty default array already meets
     * the minimum of 0.
     */
    public static final int EXT_SERVER_LIST_CONFIG_SEQ_MIN_LENGTH = 0;
    public static final int EXT_SERVER_LIST_CONFIG_SEQ_MAX_LENGTH = 2;
    public static final Struct[] EXT_SERVER_LIST_CONFIG_DEFAULT = new Struct[0];
    public static final String FEATURE_STATE = "featureState";
    /**
     * The default is a bare 0, not a constant from any enum interface in this package.
     */
    public static final int FEATURE_STATE_DEFAULT = 0;
    public static final String LICENSE_STATE = "licenseState";
    public static final String STATUS = "status";
    public static final int STATUS_MIN_LENGTH = 0;
    public static final int STATUS_MAX_LENGTH = 255;
    public static final String CONN_ATTEMPT_TIME_OUT = "connAttemptTimeOut";
    /**
     * connAttemptTimeOut may range from 10 to 3600, and its default of 10 sits at the minimum.
     */
    public static final int CONN_ATTEMPT_TIME_OUT_MIN = 10;
    public static final int CONN_ATTEMPT_TIME_OUT_MAX = 3600;
    public static final int CONN_ATTEMPT_TIME_OUT_DEFAULT = 10;
    public static final String EXT_SERVER_LIST_INFO = "extServerListInfo";
    /**
     * extServerListInfo has the same 0 to 2 size bounds as extServerListConfig and, like the other
     * getter-only attributes, has no default constant.
     */
    public static final int EXT_SERVER_LIST_INFO_SEQ_MIN_LENGTH = 0;
    public static final int EXT_SERVER_LIST_INFO_SEQ_MAX_LENGTH = 2;
    public static final String EXT_SERVER_APP_NAME = "extServerAppName";
    public static final String EXT_SERVER_APP_NAME_DEFAULT = "Ericsson";
    public static final String EXT_SERVER_LOG_LEVEL = "extServerLogLevel";
    /**
     * Defaults to EnumSeverityLogLevel.DEBUG, which is 7, the highest level code.
     */
    public static final int EXT_SERVER_LOG_LEVEL_DEFAULT = EnumSeverityLogLevel.DEBUG;
    public static final String TYPE_NAME = "RealTimeSecLog";

    public String getUserLabel(
        final Coordinator coordinator)
        throws MoAccessException;

    public void setUserLabel(
        final String userLabel,
        final Coordinator coordinator)
        throws MoAccessException;

    public Struct[] getExtServerListConfig(
        final Coordinator coordinator)
        throws MoAccessException;

    /**
     * Takes the whole array, not a single entry; the separate action methods below add or delete
     * one server.
     */
    public void setExtServerListConfig(
        final Struct[] extServerListConfig,
        final Coordinator coordinator)
        throws MoAccessException;

    public int getFeatureState(
        final Coordinator coordinator)
        throws MoAccessException;

    public void setFeatureState(
        final int featureState,
        final Coordinator coordinator)
        throws MoAccessException;

    public int getLicenseState(
        final Coordinator coordinator)
        throws MoAccessException;

    public String getStatus(
        final Coordinator coordinator)
        throws MoAccessException;

    public int getConnAttemptTimeOut(
        final Coordinator coordinator)
        throws MoAccessException;

    /**
     * Takes a plain int whose declared range runs from CONN_ATTEMPT_TIME_OUT_MIN to
     * CONN_ATTEMPT_TIME_OUT_MAX.
     */
    public void setConnAttemptTimeOut(
        final int connAttemptTimeOut,
        final Coordinator coordinator)
        throws MoAccessException;

    public Struct[] getExtServerListInfo(
        final Coordinator coordinator)
        throws MoAccessException;

    public String getExtServerAppName(
        final Coordinator coordinator)
        throws MoAccessException;

    public void setExtServerAppName(
        final String extServerAppName,
        final Coordinator coordinator)
        throws MoAccessException;

    public int getExtServerLogLevel(
        final Coordinator coordinator)
        throws MoAccessException;

    /**
     * Uses EnumSeverityLogLevel codes, as its default of DEBUG shows.
     */
    public void setExtServerLogLevel(
        final int extServerLogLevel,
        final Coordinator coordinator)
        throws MoAccessException;

    /**
     * Takes one Struct, the same element type as extServerListConfig, while the delete action
     * below takes a String instead.
     */
    public void actionAddExternalServer(
        final Struct externalServer,
        final Coordinator coordinator)
        throws MoAccessException;

    public void actionDeleteExternalServer(
        final String externalServer,
        final Coordinator coordinator)
        throws MoAccessException;

}
