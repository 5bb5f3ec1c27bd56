package com.evrebex.tv.api.aidl;

/**
 * A page of the CI card's information menu.
 */
public class EntityCiInformationPage {
}
