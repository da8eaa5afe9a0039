<?php
// Backend stand-in (see lib.php): the videos in videos/, titled by their file names.
require 'lib.php';
$videos = array_map(fn($name) => ['title' => strtr(pathinfo($name, PATHINFO_FILENAME), '_', ' '), 'url' => address('videos') . $name], files('videos'));
answer(['status' => 200, 'videodetails' => $videos]);
