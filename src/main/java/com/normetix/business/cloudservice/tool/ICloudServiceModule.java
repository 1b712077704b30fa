package com.normetix.business.cloudservice.tool;

/**
 * Marks a screen of the cloud service module.
 */
public interface ICloudServiceModule {
}
