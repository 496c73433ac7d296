package com.I.H.H.resolve;

/** The WMI properties HardwareIdProvider reads. */
enum ComputerSystem {
	Manufacturer, Model
}
