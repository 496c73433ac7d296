package com.app.reflect;

/** The WMI properties MachineIdProvider reads. */
enum HardwareProperty {
    Manufacturer, Model
}
