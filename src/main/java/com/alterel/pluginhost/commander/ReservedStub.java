/*
 * Empty package-private class with no members or behavior.
 */
package com.alterel.pluginhost.commander;

class ReservedStub {}
