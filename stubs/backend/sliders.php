<?php
// Backend stand-in (see lib.php): the addresses of the pictures in images/sliders.
require 'lib.php';
answer(['status' => 200, 'sliders' => array_map(fn($name) => address('images/sliders') . $name, files('images/sliders'))]);
