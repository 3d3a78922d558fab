/*
 * Declares an empty package-private class without fields or methods.
 */
package com.brireria.ledclazz.adapter;

class EmptyStubA2 {
}
