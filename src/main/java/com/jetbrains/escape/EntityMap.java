package com.jetbrains.escape;

/**
 * HTML entity names and the character codes they stand for, both ways.
 */
interface EntityMap {
	void add(String name, int code);

	// the entity name of a code, or null
	String name(int code);

	// the code of an entity name, or -1
	int value(String name);
}
