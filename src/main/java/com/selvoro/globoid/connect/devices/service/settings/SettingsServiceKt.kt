package com.selvoro.globoid.connect.devices.service.settings
