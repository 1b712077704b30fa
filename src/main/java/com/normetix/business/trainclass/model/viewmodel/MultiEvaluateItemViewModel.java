package com.normetix.business.trainclass.model.viewmodel;

/**
 * One item of a class evaluation.
 */
public class MultiEvaluateItemViewModel {
}
