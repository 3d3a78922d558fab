/*
 * Declares an empty package-private class with no fields or methods.
 */
package com.brireria.ledclazz.adapter;

class EmptyStubOne {}
