package com.jetbrains.escape;

import java.util.HashMap;
import java.util.Map;

class DefaultEntityMap implements EntityMap {
	private final Map<String, Integer> codes = new HashMap<>();
	private final Map<Integer, String> names = new HashMap<>();

	public void add(String name, int code) {
		codes.put(name, code);
		names.put(code, name);
	}

	public String name(int code) {
		return names.get(code);
	}

	public int value(String name) {
		Integer code = codes.get(name);
		return code == null ? -1 : code;
	}
}
