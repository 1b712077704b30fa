package com.normetix.business.expertgroup.model;

/**
 * An expert's details, as the server gives them.
 */
public class ExpertDetailInfoModel {
}
