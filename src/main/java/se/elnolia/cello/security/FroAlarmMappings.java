/*
 * Registers twelve alarm identifiers from GeneratedAlarmDefinitions with AlarmHandler as generic
 * alarm mappings. Each alarm is paired with a sequential index from 1 to 12, and all of them share
 * one domain value. The class cannot be instantiated, and package code reaches the registration
 * only through initiate.
 */
package se.elnolia.cello.security;

import se.elnolia.cello.mao.AlarmHandler;

class FroAlarmMappings {

    /**
     * The private constructor prevents instantiation, since every member is static.
     */
    private FroAlarmMappings() {}

    /**
     * This package-private entry point runs the generic alarm registration.
     */
    static void initiate() {
        initGenericAlarms();
    }

    private static void initGenericAlarms() {
        // The same domain value is passed with every mapping below.
        int domain = 3077;
        // The second argument follows the order of these lines, from 1 to 12, so reordering the
        // lines changes which index each alarm receives.
        AlarmHandler.registerGenericAlarmMapping(GeneratedAlarmDefinitions.ALARM_SECURITY_LEVEL_FAULT_102, 1, domain);
        AlarmHandler.registerGenericAlarmMapping(GeneratedAlarmDefinitions.ALARM_TRUSTED_CERTIFICATE_INSTALLATION_FAULT_128, 2, domain);
        AlarmHandler.registerGenericAlarmMapping(GeneratedAlarmDefinitions.ALARM_LOCAL_AA_DB_INSTALLATION_FAULT_45, 3, domain);
        AlarmHandler.registerGenericAlarmMapping(GeneratedAlarmDefinitions.ALARM_PASSWORD_FILE_FAULT_73, 4, domain);
        AlarmHandler.registerGenericAlarmMapping(GeneratedAlarmDefinitions.ALARM_CREDENTIALS_ENROLLMENT_FAULT_167, 5, domain);
        AlarmHandler.registerGenericAlarmMapping(GeneratedAlarmDefinitions.ALARM_CREDENTIALS_VALIDITY_FAULT_168, 6, domain);
        AlarmHandler.registerGenericAlarmMapping(GeneratedAlarmDefinitions.ALARM_USER_DEFINED_PROFILES_FILE_ERROR_226, 7, domain);
        AlarmHandler.registerGenericAlarmMapping(GeneratedAlarmDefinitions.ALARM_TRUSTED_CERTIFICATE_FAULT_268, 8, domain);
        AlarmHandler.registerGenericAlarmMapping(GeneratedAlarmDefinitions.ALARM_LOCAL_AA_DB_FAULT_271, 9, domain);
        AlarmHandler.registerGenericAlarmMapping(GeneratedAlarmDefinitions.ALARM_AA_DATABASE_FAILURE_287, 10, domain);
        AlarmHandler.registerGenericAlarmMapping(GeneratedAlarmDefinitions.ALARM_SUPERUSER_ACCOUNT_DEFINED_288, 11, domain);
        AlarmHandler.registerGenericAlarmMapping(GeneratedAlarmDefinitions.ALARM_SUPERUSER_ACCOUNT_LOGGED_ON_289, 12, domain);
    }
}
