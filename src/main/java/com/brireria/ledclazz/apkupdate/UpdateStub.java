/*
 * Empty package-private class with no members and no behavior.
 */
package com.brireria.ledclazz.apkupdate;

class UpdateStub {
}
